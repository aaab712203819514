package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;

import org.lwjgl.opengl.GL11;

/**
 * A screen of buttons, laid out in scaled GUI units.
 */
public class GuiScreen {
	public Minecraft mc;
	public int width;
	public int height;
	public FontRenderer fontRenderer;
	public final GuiScreen parentScreen;
	public final List<GuiButton> controlList = new ArrayList<>();

	public GuiScreen(GuiScreen parentScreen) {
		this.parentScreen = parentScreen;
	}

	/**
	 * Sets the screen up at the given scaled size and lays it out anew.
	 */
	public void setWorldAndResolution(Minecraft mc, int width, int height) {
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		this.controlList.clear();
		init();
	}

	public void init() {
	}

	public void tick() {
	}

	public void drawScreen(int mouseX, int mouseY, float partialTick) {
		for (GuiButton button : this.controlList) {
			button.drawButton(this.mc, mouseX, mouseY);
		}
	}

	public void keyTyped(char c, int key, int mouseX, int mouseY) {
	}

	/**
	 * A left click presses the first button under the cursor.
	 */
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton != 0) {
			return;
		}
		for (GuiButton button : this.controlList) {
			if (button.isHovered(mouseX, mouseY)) {
				buttonPressed(button);
				return;
			}
		}
	}

	/**
	 * Runs the button's listener.
	 */
	protected void buttonPressed(GuiButton button) {
		if (button.listener != null) {
			button.listener.accept(button);
		}
	}

	public void onClosed() {
	}

	public void drawDefaultBackground() {
		drawRect(0, 0, this.width, this.height, 0xC0101010);
	}

	/**
	 * Fills a rectangle with an ARGB colour.
	 */
	public static void drawRect(int x, int y, int w, int h, int color) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		Tessellator tessellator = Tessellator.instance;
		tessellator.startDrawingQuads();
		tessellator.setColorRGBA(color >> 16, color >> 8, color, color >>> 24);
		tessellator.addVertex(x, y, 0);
		tessellator.addVertex(x, y + h, 0);
		tessellator.addVertex(x + w, y + h, 0);
		tessellator.addVertex(x + w, y, 0);
		tessellator.draw();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}
