/*
 * Stand-in for the b100 utils' ImageUtils, which no registry serves: only the member this client
 * calls.
 */
package com.b100.utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageUtils {
	/** Writes the image as PNG, making the missing parent folders first. */
	public static void saveExternalImage(BufferedImage image, File file) {
		File parent = file.getAbsoluteFile().getParentFile();
		parent.mkdirs();
		try {
			ImageIO.write(image, "png", file);
		} catch (IOException e) {
			throw new RuntimeException("Could not save " + file, e);
		}
	}
}
