/*
 * Loads images from streams, converts them to pixel arrays or direct byte buffers, rearranges
 * texture strips, and reads bound OpenGL textures back into images or PNG files. Stream readers
 * fall back to the shared missingTexture when given a null stream. The GL readback methods bind
 * the texture to GL_TEXTURE_2D as a side effect and use the shared Buffer helper as scratch space.
 * dumpTextures reuses getImage for each level's pixel data.
 */
package net.minecraft.client.util.helper;

import com.b100.utils.ImageUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.core.util.helper.Buffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class Textures {
	/**
	 * Shared 64x64 placeholder returned for null streams; the static block paints it once at class
	 * load.
	 */
	public static BufferedImage missingTexture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);

	static {
		Graphics g = missingTexture.getGraphics();
		// The anti-aliasing hint is optional: if the graphics object is not a Graphics2D, the
		// failed cast is swallowed and drawing continues.
		try {
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		} catch (Exception e) {

		}
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.BLACK);
		g.drawString("missingtex", 1, 10);
		g.dispose();
	}

	/**
	 * Never throws: a null stream yields missingTexture, and a read failure or unreadable format
	 * yields null. The stream is always closed.
	 */
	public static BufferedImage readImage(InputStream inputstream) {
		if (inputstream == null) {
			return missingTexture;
		} else {
			BufferedImage bufferedimage = null;

			try {
				bufferedimage = ImageIO.read(inputstream);
			} catch (Exception e) {
			} finally {
				try {
					inputstream.close();
				} catch (Exception e1) {
				}

			}

			return bufferedimage;
		}
	}

	/**
	 * Unlike readImage, IOExceptions from reading or closing propagate to the caller. The stream
	 * is still closed by the finally block.
	 */
	public static BufferedImage readImageUnhandled(InputStream inputstream) throws IOException {
		if (inputstream == null) {
			return missingTexture;
		} else {
			try {
				return ImageIO.read(inputstream);
			} finally {
				inputstream.close();
			}
		}
	}

	/**
	 * Allocates 4 bytes per pixel and writes the ARGB ints through an int view, so the returned
	 * buffer keeps position 0.
	 */
	public static ByteBuffer readImageToByteBuffer(BufferedImage image) {
		int[] imageData = Textures.getImageData(image);
		ByteBuffer buffer = ByteBuffer.allocateDirect(imageData.length * 4);
		buffer.asIntBuffer().put(imageData);
		return buffer;
	}

	public static int[] getImageData(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight();
		int[] imageData = new int[w * h];
		image.getRGB(0, 0, w, h, imageData, 0, w);
		return imageData;
	}

	/**
	 * The caller's array must hold at least width*height ints, or getRGB throws.
	 */
	public static int[] getImageData(BufferedImage image, int[] imageData) {
		int w = image.getWidth(), h = image.getHeight();
		image.getRGB(0, 0, w, h, imageData, 0, w);
		return imageData;
	}

	/**
	 * Cuts the image into 16-pixel-wide columns and stacks them top to bottom. For example, a
	 * 48x16 image gives 3 columns and a 16x48 result, with column j drawn shifted left by j*16 and
	 * down by j*16. Leftover width beyond a multiple of 16 is dropped. A width under 16 gives zero
	 * columns and a zero-height image, which BufferedImage rejects.
	 */
	public static BufferedImage unwrapImageByColumns(BufferedImage image) {
		int columns = image.getWidth() / 16;
		BufferedImage result = new BufferedImage(16, image.getHeight() * columns, BufferedImage.TYPE_INT_ARGB);
		Graphics g = result.getGraphics();
		for (int j = 0; j < columns; j++) {
			g.drawImage(image, -j * 16, j * image.getHeight(), null);
		}
		g.dispose();
		return result;
	}

	public static void dumpTextures() {
		File folder = new File("dumpTextures");
		// Existing files in the dump folder are deleted so old dumps do not mix with the new one.
		if (folder.exists()) {
			File[] files = folder.listFiles();
			for (int i = 0; i < files.length; ++i) {
				files[i].delete();
			}
		}

		OpenGLHelper.checkError("pre texture dump");

		System.out.println("Dump Textures...");

		List<Integer> textureList = GLAllocation.textureNames;
		for (int i = 0; i < textureList.size(); ++i) {

			Integer tex = textureList.get(i);
			System.out.println("Tex: " + tex);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex);

			int maxLevel = GL11.glGetTexParameteri(GL11.GL_TEXTURE_2D, GL12.GL_TEXTURE_MAX_LEVEL);
			System.out.println("Max Level: " + maxLevel);

			for (int level = 0; level <= maxLevel; ++level) {
				int w = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_WIDTH);
				int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_HEIGHT);
				OpenGLHelper.checkError("dump check texture size");

				// The first level with zero size ends the walk, even if maxLevel is higher.
				if (w == 0 || h == 0) {
					break;
				}
				System.out.println("Level " + level + ": " + w + " x " + h);

				int size = w * h * 4;
				Buffer.checkBufferSize(size);
				ByteBuffer buffer = Buffer.buffer;
				// The limit is set to exactly w*h*4 bytes, the size of one RGBA level.
				buffer.position(0).limit(size);

				GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
				// Only pixel data read without a GL error is saved, as a transparent PNG and an
				// opaque PNG. Because getImage advances the buffer, its position is rewound before
				// each image.
				if (GL11.glGetError() == GL11.GL_NO_ERROR) {
					buffer.position(0);
					ImageUtils.saveExternalImage(getImage(buffer, w, h, true, false), new File(folder, "tex" + tex + "-level" + level + ".png"));
					buffer.position(0);
					ImageUtils.saveExternalImage(getImage(buffer, w, h, false, false), new File(folder, "tex" + tex + "-level" + level + "-opaque.png"));
				} else {
					System.out.println("Cannot get pixel data");
				}
			}
		}
		System.out.println("Dumped textures into " + folder.getAbsolutePath());
		OpenGLHelper.checkError("texture dump");
	}

	/**
	 * A null image is ignored. Failures in creating or writing the file are printed and not
	 * rethrown.
	 */
	public static void saveImage(File file, BufferedImage image) {
		if (image == null) {
			return;
		}
		try {
			file.createNewFile();
			ImageIO.write(image, "png", file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static BufferedImage getTextureAsImage(int texture, boolean alpha, int level) {
		return getTextureAsImage(texture, alpha, level, false);
	}

	public static BufferedImage getTextureAsImage(int texture, boolean alpha, int level, boolean mirrorVertical) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		int w = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_WIDTH);
		int h = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, level, GL11.GL_TEXTURE_HEIGHT);

		// Returns null when the requested mip level has no size.
		if (w == 0 || h == 0)
			return null;

		System.out.println("Texture " + texture + " Size: " + w + " x " + h);

		Buffer.reset();
		Buffer.checkBufferSize(w * h * 4 * 4);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, level, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, Buffer.buffer);

		Buffer.buffer.position(0);
		Buffer.buffer.limit(Buffer.buffer.capacity());
		int[] rgb = new int[w * h];
		// With mirrorVertical, output pixel i takes its source from the mirrored row. For example,
		// with w=4 and h=3, i=1 (x=1, y=0) reads j=9 (x=1, y=2).
		for (int i = 0; i < rgb.length; ++i) {
			int j = i;

			if (mirrorVertical) {
				int x = i % w;
				int y = i / w;
				y = h - y - 1;

				j = y * w + x;
			}
			int r = Buffer.getInt(j * 4 + 2) & 0xff;
			int g = Buffer.getInt(j * 4 + 1) & 0xff;
			int b = Buffer.getInt(j * 4 + 0) & 0xff;
			int a = Buffer.getInt(j * 4 + 3) & 0xff;

			// With alpha off, every pixel is forced fully opaque.
			if (!alpha) {
				a = 255;
			}
			int c = (r << 0) + (g << 8) + (b << 16) + (a << 24);

			rgb[i] = c;
		}

		BufferedImage image = new BufferedImage(w, h, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, w, h, rgb, 0, w);
		return image;
	}

	/**
	 * Consumes 4 bytes per pixel in R, G, B, A order from the buffer's current position and packs
	 * them as ARGB. For example, bytes 11 22 33 44 (hex) become 0x44112233. If the buffer runs
	 * short, the exception is rethrown with the pixel coordinates and the buffer's capacity, limit
	 * and position.
	 */
	public static BufferedImage getImage(ByteBuffer buffer, int width, int height, boolean transparent, boolean verticalMirror) {
		int type = transparent ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		BufferedImage image = new BufferedImage(width, height, type);

		for (int y = 0; y < image.getHeight(); ++y) {
			for (int x = 0; x < image.getWidth(); ++x) {
				int r, g, b, a;
				try {
					r = buffer.get() & 0xFF;
					g = buffer.get() & 0xFF;
					b = buffer.get() & 0xFF;
					a = buffer.get() & 0xFF;
				} catch (Exception e) {
					throw new RuntimeException("X: " + x + " Y: " + y + " C: " + buffer.capacity() + " L: " + buffer.limit() + " P: " + buffer.position(), e);
				}
				int color = a << 24 | r << 16 | g << 8 | b;
				// With verticalMirror, source row y is written to row height-y-1.
				image.setRGB(x, verticalMirror ? image.getHeight() - y - 1 : y, color);
			}
		}
		return image;
	}
}
