/*
 * An item that carries the block it places, fixed when the item is constructed.
 */
package net.minecraft.core.item;

import net.minecraft.core.block.Block;

public class PlaceableItem extends Item {
	public final Block blockToPlace;

	public PlaceableItem(String name, String namespaceId, int id, Block blockToPlace) {
		super(name, namespaceId, id);
		this.blockToPlace = blockToPlace;
	}
}
