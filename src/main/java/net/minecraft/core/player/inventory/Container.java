/*
 * Holds a container's slots in a list, where a slot's id is its list index.
 */
package net.minecraft.core.player.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.player.inventory.slot.Slot;

public class Container {
	public final List<Slot> slots = new ArrayList<>();

	/**
	 * An id outside the list makes List.get throw IndexOutOfBoundsException.
	 */
	public Slot getSlot(int id) {
		return this.slots.get(id);
	}
}
