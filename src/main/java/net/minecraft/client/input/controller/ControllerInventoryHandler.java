package net.minecraft.client.input.controller;

/**
 * Belongs to one controller's input, for moving through inventory screens with it.
 */
public class ControllerInventoryHandler {
	public final ControllerInput controllerInput;

	public ControllerInventoryHandler(ControllerInput controllerInput) {
		this.controllerInput = controllerInput;
	}
}
