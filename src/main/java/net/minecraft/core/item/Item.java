package net.minecraft.core.item;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Item {
	public final String name;
	public final String namespaceId;
	public final int id;

	public Item(String name, String namespaceId, int id) {
		this.name = name;
		this.namespaceId = namespaceId;
		this.id = id;
	}

	/**
	 * Called when the player uses this item on the block at x, y, z; returns whether it did
	 * something. A plain item does nothing.
	 */
	public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		return false;
	}
}
