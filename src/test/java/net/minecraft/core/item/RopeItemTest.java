/*
 * Exercises RopeItem placement in a World 16 blocks high with a stack of three ropes; JUnit builds
 * a fresh world, player and stack for each test.
 */
package net.minecraft.core.item;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.Test;

class RopeItemTest {
	static final Block stone = new Block(1);
	static final Block rope = new Block(2);
	final RopeItem ropeItem = new RopeItem("rope", "minecraft:rope", 300, rope);
	final World world = new World(16);
	final Player player = new Player();
	final ItemStack stack = new ItemStack(ropeItem, 3);

	/**
	 * Clicks the middle of the given face of the block at x, y, z.
	 */
	boolean use(int x, int y, int z, Side side) {
		return ropeItem.onUseItemOnBlock(stack, player, world, x, y, z, side, 0.5, 0.5);
	}

	@Test
	void placesOnTheClickedFaceAndShrinksTheStack() {
		world.setBlockAndMetadataWithNotify(0, 5, 0, stone.id, 0);
		assertTrue(use(0, 5, 0, Side.TOP));
		assertEquals(rope, world.getBlock(0, 6, 0));
		// Rope placed on a solid face gets metadata 128, as the hanging rope in the next test
		// carries.
		assertEquals(128, world.getBlockMetadata(0, 6, 0));
		assertEquals(2, stack.stackSize);
	}

	@Test
	void extendsHangingRopeDownPastRopes() {
		for (int y = 8; y <= 10; y++) {
			world.setBlockAndMetadataWithNotify(0, y, 0, rope.id, 128);
		}
		// Clicking a side of hanging rope at 8 to 10 extends the column down to y 7 with metadata
		// 0 instead of placing on the north face.
		assertTrue(use(0, 10, 0, Side.NORTH));
		assertEquals(rope, world.getBlock(0, 7, 0));
		assertEquals(0, world.getBlockMetadata(0, 7, 0));
		assertEquals(0, world.getBlockId(0, 10, -1));
	}

	@Test
	void sneakingPlacesOnTheFaceOfRope() {
		world.setBlockAndMetadataWithNotify(0, 10, 0, rope.id, 128);
		player.sneaking = true;
		assertTrue(use(0, 10, 0, Side.NORTH));
		assertEquals(rope, world.getBlock(0, 10, -1));
		assertEquals(128, world.getBlockMetadata(0, 10, -1));
		assertEquals(0, world.getBlockId(0, 9, 0));
	}

	@Test
	void blockedSpotsAndAnEmptyStackPlaceNothing() {
		world.setBlockAndMetadataWithNotify(0, 5, 0, stone.id, 0);
		world.setBlockAndMetadataWithNotify(0, 6, 0, stone.id, 0);
		world.setBlockAndMetadataWithNotify(0, 15, 0, stone.id, 0);
		// The top of stone at 5 is blocked by stone at 6, and the top of 15 would be y 16, past
		// the height; neither use takes a rope.
		assertFalse(use(0, 5, 0, Side.TOP));
		assertFalse(use(0, 15, 0, Side.TOP));
		assertEquals(3, stack.stackSize);

		// An empty stack places nothing.
		stack.stackSize = 0;
		assertFalse(use(0, 6, 0, Side.TOP));
		assertEquals(0, world.getBlockId(0, 7, 0));
	}
}
