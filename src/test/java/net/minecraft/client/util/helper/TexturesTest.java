/*
 * Checks the image helpers: reading and saving files, converting between images and RGBA byte
 * buffers with optional flip and alpha, cutting a wide image into stacked columns, and reading
 * textures back from OpenGL and dumping them.
 */
package net.minecraft.client.util.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import net.minecraft.client.GLAllocation;
import net.minecraft.client.TestClient;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

class TexturesTest {
	@TempDir
	File dir;

	@Test
	void readImageGivesTheMissingTextureOrNull() {
		// A null stream gives the shared missing texture; bytes that are no image give null.
		assertSame(Textures.missingTexture, Textures.readImage(null));
		assertNull(Textures.readImage(new ByteArrayInputStream(new byte[] {1, 2, 3})));
	}

	@Test
	void byteBuffersKeepTheChannelOrder() {
		BufferedImage image = new BufferedImage(1, 2, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0x80112233);
		image.setRGB(0, 1, 0xFF445566);
		assertEquals(0x80112233, Textures.readImageToByteBuffer(image).getInt(0));

		ByteBuffer rgba = ByteBuffer.wrap(new byte[] {0x11, 0x22, 0x33, (byte) 0x80, 0x44, 0x55, 0x66, (byte) 0xFF});
		// The buffer holds R, G, B, A per pixel; with both flags true the first pixel lands on the
		// bottom row with its alpha kept, while both false keep it on top and make it opaque.
		BufferedImage read = Textures.getImage(rgba, 1, 2, true, true);
		assertEquals(0x80112233, read.getRGB(0, 1));
		assertEquals(0xFF445566, read.getRGB(0, 0));
		// position(0) lets the second read start at the first pixel again.
		assertEquals(0xFF112233, Textures.getImage(rgba.position(0), 1, 2, false, false).getRGB(0, 0));
	}

	@Test
	void unwrapsColumnsTopToBottom() {
		// Four 16-wide columns tinted 0 to 3; unwrapped they stack into a 16 by 64 image, column n
		// at rows n*16 to n*16+15.
		BufferedImage image = new BufferedImage(64, 16, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 16; y++) {
				image.setRGB(x, y, 0xFF000000 | x / 16);
			}
		}
		BufferedImage unwrapped = Textures.unwrapImageByColumns(image);
		assertEquals(16, unwrapped.getWidth());
		assertEquals(64, unwrapped.getHeight());
		for (int column = 0; column < 4; column++) {
			assertEquals(0xFF000000 | column, unwrapped.getRGB(5, column * 16 + 3));
		}
	}

	@Test
	void saveImageWritesAPng() throws Exception {
		File file = new File(dir, "saved.png");
		Textures.saveImage(file, Textures.missingTexture);
		assertEquals(Textures.missingTexture.getRGB(0, 0), ImageIO.read(file).getRGB(0, 0));
	}

	@Test
	void readsBackAndDumpsUploadedTextures() throws Exception {
		TestClient.get();
		int texture = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		ByteBuffer pixels = BufferUtils.createByteBuffer(8).put(new byte[] {0x11, 0x22, 0x33, (byte) 0x80, 0x44, 0x55, 0x66, (byte) 0xFF});
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, 1, 2, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels.flip());
		BufferedImage image = Textures.getTextureAsImage(texture, true, 0);
		assertEquals(0x80112233, image.getRGB(0, 0));
		assertEquals(0xFF445566, image.getRGB(0, 1));
		assertEquals(0xFF112233, Textures.getTextureAsImage(texture, false, 0, true).getRGB(0, 1));
		GL11.glDeleteTextures(texture);

		// dumpTextures writes PNGs into a dumpTextures folder in the working directory; the first
		// allocated name is expected to be the 256-wide font texture, saved plain and opaque.
		Textures.dumpTextures();
		int font = GLAllocation.textureNames.get(0);
		BufferedImage dumped = ImageIO.read(new File("dumpTextures", "tex" + font + "-level0.png"));
		assertEquals(256, dumped.getWidth());
		assertTrue(new File("dumpTextures", "tex" + font + "-level0-opaque.png").exists());
	}
}
