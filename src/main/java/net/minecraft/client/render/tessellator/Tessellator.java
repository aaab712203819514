/*
 * One shared instance batches coloured vertices. startDrawingQuads empties the batch, setColorRGBA
 * or setColorOpaque_I sets the colour for the vertices that follow, and addVertex stores each
 * vertex. draw sends them as quads in immediate mode and empties the batch again. The colour is
 * kept across batches.
 */
package net.minecraft.client.render.tessellator;

import java.util.Arrays;

import org.lwjgl.opengl.GL11;

/**
 * Collects coloured quads and draws them in one go.
 */
public class Tessellator {
	public static final Tessellator instance = new Tessellator();

	private double[] vertices = new double[3 * 256];
	private int[] colors = new int[256];
	private int vertexCount;
	/** ARGB of the vertices that follow. */
	private int color = 0xFFFFFFFF;

	public void startDrawingQuads() {
		this.vertexCount = 0;
	}

	public void setColorRGBA(int r, int g, int b, int a) {
		// Each part is masked to 8 bits, so callers may pass shifted ARGB ints unmasked:
		// 0xC0101010 >> 16 still gives red 0x10.
		this.color = (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255);
	}

	public void setColorOpaque_I(int rgb) {
		this.color = 0xFF000000 | rgb;
	}

	public void addVertex(double x, double y, double z) {
		// When full, both arrays double: 256 vertices grow to 512, with three coordinates each.
		if (this.vertexCount == this.colors.length) {
			this.colors = Arrays.copyOf(this.colors, this.vertexCount * 2);
			this.vertices = Arrays.copyOf(this.vertices, this.vertexCount * 6);
		}
		this.colors[this.vertexCount] = this.color;
		this.vertices[this.vertexCount * 3] = x;
		this.vertices[this.vertexCount * 3 + 1] = y;
		this.vertices[this.vertexCount * 3 + 2] = z;
		this.vertexCount++;
	}

	public void draw() {
		GL11.glBegin(GL11.GL_QUADS);
		for (int i = 0; i < this.vertexCount; i++) {
			int c = this.colors[i];
			GL11.glColor4ub((byte) (c >> 16), (byte) (c >> 8), (byte) c, (byte) (c >>> 24));
			GL11.glVertex3d(this.vertices[i * 3], this.vertices[i * 3 + 1], this.vertices[i * 3 + 2]);
		}
		GL11.glEnd();
		this.vertexCount = 0;
	}
}
