package net.minecraft.client.input.glfw;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWGamepadState;

/**
 * A joystick that GLFW maps as a gamepad. Buttons and axes are those of the last poll.
 */
public class GlfwGamepad {
	public final int id;
	private final GLFWGamepadState state = GLFWGamepadState.create();

	public GlfwGamepad(int id) {
		this.id = id;
	}

	public String getName() {
		return GLFW.glfwGetGamepadName(this.id);
	}

	public boolean isPresent() {
		return GLFW.glfwJoystickIsGamepad(this.id);
	}

	public void poll() {
		GLFW.glfwGetGamepadState(this.id, this.state);
	}

	public boolean isButtonPressed(int button) {
		return this.state.buttons(button) == GLFW.GLFW_PRESS;
	}

	/**
	 * From -1 to 1; triggers rest at -1.
	 */
	public float getAxisValue(int axis) {
		return this.state.axes(axis);
	}
}
