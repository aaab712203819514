/*
 * Stand-in for a gamepad device: no joystick device exists on these machines, so tests and tries
 * of the controller jobs set this pad's name, presence, buttons and axes by code. The client never
 * creates it.
 */
package net.minecraft.client.input.glfw;

public class VirtualGamepad extends GlfwGamepad {
	public String name;
	public boolean present = true;
	public final boolean[] buttons = new boolean[15];
	public final float[] axes = new float[6];

	public VirtualGamepad(String name) {
		super(-1);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isPresent() {
		return present;
	}

	@Override
	public void poll() {
	}

	@Override
	public boolean isButtonPressed(int button) {
		return buttons[button];
	}

	@Override
	public float getAxisValue(int axis) {
		return axes[axis];
	}
}
