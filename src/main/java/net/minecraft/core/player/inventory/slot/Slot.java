package net.minecraft.core.player.inventory.slot;

/**
 * A place for an item in a container, at x, y inside the container's screen.
 */
public class Slot {
	public final int x;
	public final int y;

	public Slot(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
