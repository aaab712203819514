package net.minecraft.client.input.controller;

/**
 * Gives the value of the axis with the given id, from -1 to 1.
 */
public interface IJoystickListener {
	float getAxisValue(int axis);
}
