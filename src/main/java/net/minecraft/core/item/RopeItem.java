/*
 * Places rope blocks from an item stack. Clicking an existing rope without sneaking tries to
 * extend it downward, and otherwise the rope is placed against the clicked face.
 */
package net.minecraft.core.item;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumBlockSoundEffectType;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

public class RopeItem extends PlaceableItem {
	public RopeItem(String name, String namespaceId, int id, Block blockToPlace) {
		super(name, namespaceId, id, blockToPlace);
	}

	@Override
	public boolean onUseItemOnBlock(ItemStack stack, Player player, World world, int blockX, int blockY, int blockZ, Side side, double xPlaced, double yPlaced) {
		// Empty stacks place nothing.
		if (stack.stackSize <= 0) return false;
		boolean placeOnSide = true;
		int searchY;
		// Clicking rope without sneaking extends that rope downward to a free spot; with none,
		// it places on the clicked face.
		if (world.getBlock(blockX, blockY, blockZ) == blockToPlace && !player.isSneaking()) {
			searchY = blockY;
			// Extend the hanging rope downwards to the first free spot
			while(searchY > 0) {
				--searchY;
				if (world.canBlockBePlacedAt(blockToPlace.id, blockX, searchY, blockZ, false, side)) {
					blockY = searchY;
					placeOnSide = false;
					break;
				}else {
					if(world.getBlock(blockX, searchY, blockZ) == blockToPlace) continue;
					break;
				}
			}
		}
		// If the target block cannot be replaced, placement moves one block out along the clicked
		// face.
		if (!world.canPlaceInsideBlock(blockX, blockY, blockZ)) {
			blockX += side.getOffsetX();
			blockY += side.getOffsetY();
			blockZ += side.getOffsetZ();
		}

		if (blockY >= 0 && blockY < world.getHeightBlocks()) {
			if (world.canBlockBePlacedAt(this.blockToPlace.id, blockX, blockY, blockZ, false, side) && stack.consumeItem(player)) {
				// Metadata 128 marks a rope placed against a face, and 0 marks a rope extended
				// downward.
				if (world.setBlockAndMetadataWithNotify(blockX, blockY, blockZ, this.blockToPlace.id, placeOnSide ? 128 : 0)) {
					this.blockToPlace.onBlockPlacedByMob(world, blockX, blockY, blockZ, side, player, yPlaced);
					world.playBlockSoundEffect(player, blockX + 0.5F, blockY + 0.5F, blockZ + 0.5F, this.blockToPlace, EnumBlockSoundEffectType.PLACE);
					return true;

				}

			}
		}
		return false;

	}

}
