package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.Button;
import net.minecraft.client.input.controller.ControllerInput;

/**
 * Draws a controller's buttons as labelled glyphs, lit while pressed.
 */
public class ControllerGlyphRenderer {
	private static final int SIZE = 16;
	private final Minecraft mc;

	public ControllerGlyphRenderer(Minecraft mc) {
		this.mc = mc;
	}

	/**
	 * The width of the button's glyph: its label with a margin, at least 16.
	 */
	public int getButtonSizeU(ControllerInput controller, Button button) {
		return Math.max(SIZE, this.mc.fontRenderer.getStringWidth(button.name) + 6);
	}

	public void drawButton(ControllerInput controller, Button button, int x, int y, boolean pressed) {
		int w = getButtonSizeU(controller, button);
		GuiScreen.drawRect(x, y, w, SIZE, pressed ? 0xFFFFFFFF : 0xFF404040);
		this.mc.fontRenderer.drawCenteredString(button.name, x + w / 2, y + (SIZE - 8) / 2, pressed ? 0x000000 : 0xFFFFFF);
	}

	/**
	 * Draws the pad as a cross of four squares around a centre, each lit while pressed.
	 */
	public void drawDPad(ControllerInput controller, int x, int y, boolean up, boolean right, boolean down, boolean left) {
		int s = SIZE / 2;
		GuiScreen.drawRect(x + s, y + s, s, s, 0xFF404040);
		GuiScreen.drawRect(x + s, y, s, s, up ? 0xFFFFFFFF : 0xFF404040);
		GuiScreen.drawRect(x + 2 * s, y + s, s, s, right ? 0xFFFFFFFF : 0xFF404040);
		GuiScreen.drawRect(x + s, y + 2 * s, s, s, down ? 0xFFFFFFFF : 0xFF404040);
		GuiScreen.drawRect(x, y + s, s, s, left ? 0xFFFFFFFF : 0xFF404040);
	}
}
