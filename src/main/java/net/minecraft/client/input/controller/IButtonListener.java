package net.minecraft.client.input.controller;

/**
 * Tells whether the button with the given id is held.
 */
public interface IButtonListener {
	boolean isButtonPressed(int button);
}
