/*
 * Whether the client is driven by keyboard and mouse or by a controller.
 */
package net.minecraft.client.input;

public enum InputType {
	KEYBOARD,
	CONTROLLER
}
