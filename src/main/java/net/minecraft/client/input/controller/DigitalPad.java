/*
 * The four direction buttons of a controller's pad; update refreshes each one from its listener,
 * in the order up, left, down, right.
 */
package net.minecraft.client.input.controller;

public class DigitalPad {
	public final Button up;
	public final Button left;
	public final Button down;
	public final Button right;

	public DigitalPad(Button up, Button left, Button down, Button right) {
		this.up = up;
		this.left = left;
		this.down = down;
		this.right = right;
	}

	public void update() {
		this.up.update();
		this.left.update();
		this.down.update();
		this.right.update();
	}
}
