/*
 * A rectangular push button placed in scaled GUI units, 200 by 20 unless changed. GuiScreen draws
 * it with drawButton and, on a left click that isHovered accepts, runs its listener.
 */
package net.minecraft.client.gui;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;

public class GuiButton {
	public final int id;
	public int xPosition;
	public int yPosition;
	public int width = 200;
	public int height = 20;
	public String displayString;
	/** Run when the button is pressed. */
	Consumer<GuiButton> listener;

	public GuiButton(int id, int xPosition, int yPosition, String displayString) {
		this.id = id;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		this.displayString = displayString;
	}

	/**
	 * Returns the button, so it can be made and given a listener in one expression.
	 */
	public GuiButton setListener(Consumer<GuiButton> listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * The right and bottom edges are exclusive: at x 10 with width 200, x 10 to 209 is inside.
	 */
	public boolean isHovered(int mouseX, int mouseY) {
		return mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width
				&& mouseY < this.yPosition + this.height;
	}

	public void drawButton(Minecraft mc, int mouseX, int mouseY) {
		boolean hovered = isHovered(mouseX, mouseY);
		// A black rectangle under a fill one unit smaller on each side leaves a one-unit border.
		GuiScreen.drawRect(this.xPosition, this.yPosition, this.width, this.height, 0xFF000000);
		GuiScreen.drawRect(this.xPosition + 1, this.yPosition + 1, this.width - 2, this.height - 2, hovered ? 0xFF7080B0 : 0xFF606060);
		mc.fontRenderer.drawCenteredString(this.displayString, this.xPosition + this.width / 2,
				this.yPosition + (this.height - 8) / 2, hovered ? 0xFFFFA0 : 0xE0E0E0);
	}
}
