package net.minecraft.client.input.controller;

import net.minecraft.client.option.Option;

public class Joystick {
	public final String name;
	private final int axisX;
	private final int axisY;
	private final IJoystickListener listener;
	private final Button button;
	private final float deadzone;

	private float x;
	private float y;

	/**
	 * The deadzone is read from its option once, here.
	 */
	public Joystick(String name, int axisX, int axisY, IJoystickListener listener, Button button, Option<Float> deadzone) {
		this.name = name;
		this.axisX = axisX;
		this.axisY = axisY;
		this.listener = listener;
		this.button = button;
		this.deadzone = deadzone.value;
	}

	/**
	 * Reads both axes, each giving 0 while within the deadzone, and updates the stick's button.
	 */
	public void update() {
		this.x = applyDeadzone(this.listener.getAxisValue(this.axisX));
		this.y = applyDeadzone(this.listener.getAxisValue(this.axisY));
		this.button.update();
	}

	private float applyDeadzone(float value) {
		return Math.abs(value) < this.deadzone ? 0 : value;
	}

	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	public Button getButton() {
		return this.button;
	}
}
