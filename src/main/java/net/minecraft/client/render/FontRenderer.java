package net.minecraft.client.render;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.util.helper.Textures;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws text from a glyph texture made with AWT: 16 x 16 cells of 16 pixels, one per character,
 * drawn 8 units high. A character that has no glyph is drawn as '?'.
 */
public class FontRenderer {
	private static final String CHARS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`"
			+ "abcdefghijklmnopqrstuvwxyz{|}~□△";

	public final int texture;
	/** Advance of each character in units, half its width in pixels. */
	private final float[] charWidths = new float[CHARS.length()];

	public FontRenderer() {
		BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 13));
		g.setColor(Color.WHITE);
		FontMetrics metrics = g.getFontMetrics();
		for (int i = 0; i < CHARS.length(); i++) {
			String c = CHARS.substring(i, i + 1);
			g.drawString(c, i % 16 * 16, i / 16 * 16 + metrics.getAscent());
			this.charWidths[i] = (metrics.stringWidth(c) + 1) / 2f;
		}
		g.dispose();

		this.texture = GL11.glGenTextures();
		GLAllocation.textureNames.add(this.texture);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		// The buffer holds each ARGB int big-endian, which BGRA with 8_8_8_8 reads in order.
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 256, 256, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8,
				Textures.readImageToByteBuffer(image));
	}

	private int indexOf(char c) {
		int i = CHARS.indexOf(c);
		return i >= 0 ? i : CHARS.indexOf('?');
	}

	public int getStringWidth(String text) {
		float width = 0;
		for (int i = 0; i < text.length(); i++) {
			width += this.charWidths[indexOf(text.charAt(i))];
		}
		return (int) Math.ceil(width);
	}

	/**
	 * Draws text with its top left at x, y. A colour with no alpha is drawn opaque.
	 */
	public void drawString(String text, int x, int y, int color) {
		if ((color & 0xFF000000) == 0) {
			color |= 0xFF000000;
		}
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.texture);
		GL11.glColor4ub((byte) (color >> 16), (byte) (color >> 8), (byte) color, (byte) (color >>> 24));
		GL11.glBegin(GL11.GL_QUADS);
		float cx = x;
		float s = 1 / 16f;
		for (int i = 0; i < text.length(); i++) {
			int index = indexOf(text.charAt(i));
			float u = index % 16 * s;
			float v = index / 16 * s;
			GL11.glTexCoord2f(u, v);
			GL11.glVertex2f(cx, y);
			GL11.glTexCoord2f(u, v + s);
			GL11.glVertex2f(cx, y + 8);
			GL11.glTexCoord2f(u + s, v + s);
			GL11.glVertex2f(cx + 8, y + 8);
			GL11.glTexCoord2f(u + s, v);
			GL11.glVertex2f(cx + 8, y);
			cx += this.charWidths[index];
		}
		GL11.glEnd();
	}

	public void drawCenteredString(String text, int x, int y, int color) {
		drawString(text, x - getStringWidth(text) / 2, y, color);
	}
}
