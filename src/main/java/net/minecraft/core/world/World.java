package net.minecraft.core.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.util.helper.Side;

/**
 * Block ids and metadata of a world that is open sideways and heightBlocks high. Unset spots are
 * air (id 0).
 */
public class World {
	private record Pos(int x, int y, int z) {
	}

	private final int heightBlocks;
	/** id and metadata per spot. */
	private final Map<Pos, int[]> blocks = new HashMap<>();

	public World(int heightBlocks) {
		this.heightBlocks = heightBlocks;
	}

	public int getHeightBlocks() {
		return this.heightBlocks;
	}

	public int getBlockId(int x, int y, int z) {
		int[] block = this.blocks.get(new Pos(x, y, z));
		return block == null ? 0 : block[0];
	}

	public int getBlockMetadata(int x, int y, int z) {
		int[] block = this.blocks.get(new Pos(x, y, z));
		return block == null ? 0 : block[1];
	}

	public Block getBlock(int x, int y, int z) {
		return Block.blocksList[getBlockId(x, y, z)];
	}

	/**
	 * Only air can be placed into.
	 */
	public boolean canPlaceInsideBlock(int x, int y, int z) {
		return getBlockId(x, y, z) == 0;
	}

	/**
	 * A block may go where the world has room and the spot can be placed into. This world holds no
	 * entities, so there is nothing to collide with whatever ignoreCollision says.
	 */
	public boolean canBlockBePlacedAt(int blockId, int x, int y, int z, boolean ignoreCollision, Side side) {
		return Block.blocksList[blockId] != null && y >= 0 && y < this.heightBlocks && canPlaceInsideBlock(x, y, z);
	}

	/**
	 * Sets the block and its metadata; false when the spot is outside the world's height.
	 */
	public boolean setBlockAndMetadataWithNotify(int x, int y, int z, int id, int metadata) {
		if (y < 0 || y >= this.heightBlocks) {
			return false;
		}
		if (id == 0) {
			this.blocks.remove(new Pos(x, y, z));
		} else {
			this.blocks.put(new Pos(x, y, z), new int[] {id, metadata});
		}
		return true;
	}

	/**
	 * There is no audio device here: the sound is reported instead of played.
	 */
	public void playBlockSoundEffect(Player player, float x, float y, float z, Block block, EnumBlockSoundEffectType soundType) {
		System.out.println("Sound " + soundType + " of block " + block.id + " at " + x + ", " + y + ", " + z);
	}
}
