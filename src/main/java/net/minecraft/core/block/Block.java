package net.minecraft.core.block;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class Block {
	/**
	 * Every block by its id; id 0 is air and has no block.
	 */
	public static final Block[] blocksList = new Block[256];

	public final int id;

	public Block(int id) {
		this.id = id;
		blocksList[id] = this;
	}

	public void onBlockPlacedByMob(World world, int x, int y, int z, Side side, Player player, double yPlaced) {
	}
}
