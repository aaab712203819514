package net.minecraft.client.input.glfw;

import org.lwjgl.glfw.GLFW;

/**
 * A joystick on one GLFW joystick id.
 */
public class GlfwJoystick {
	public final int id;

	public GlfwJoystick(int id) {
		this.id = id;
	}

	/**
	 * The joystick as a gamepad, or null when GLFW has no gamepad mapping for it.
	 */
	public GlfwGamepad intoGamepad() {
		return GLFW.glfwJoystickIsGamepad(this.id) ? new GlfwGamepad(this.id) : null;
	}
}
