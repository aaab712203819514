package net.minecraft.client.gui;

import net.minecraft.core.player.inventory.Container;

/**
 * A screen showing a container's slots in a panel of xSize by ySize, centred on the screen.
 */
public class GuiContainer extends GuiScreen {
	public final Container inventorySlots;
	public int xSize = 176;
	public int ySize = 166;

	public GuiContainer(Container inventorySlots) {
		super(null);
		this.inventorySlots = inventorySlots;
	}
}
