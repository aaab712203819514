package net.minecraft.core.item;

import net.minecraft.core.entity.player.Player;

public class ItemStack {
	public final Item item;
	public int stackSize;

	public ItemStack(Item item, int stackSize) {
		this.item = item;
		this.stackSize = stackSize;
	}

	/**
	 * Takes one item from the stack; false when the stack is empty.
	 */
	public boolean consumeItem(Player player) {
		if (this.stackSize <= 0) {
			return false;
		}
		this.stackSize--;
		return true;
	}
}
