package net.minecraft.client;

import java.io.File;

import net.minecraft.client.input.InputHandler;
import net.minecraft.client.render.FontRenderer;

/**
 * One client per test run, set up as Minecraft.run does before its loop: the window under Xvfb,
 * the resolution, the controllers and the font, with a fresh options file.
 */
public final class TestClient {
	private static Minecraft minecraft;
	public static File optionsFile;

	public static synchronized Minecraft get() throws Exception {
		if (minecraft == null) {
			optionsFile = File.createTempFile("options", ".txt");
			optionsFile.delete();
			optionsFile.deleteOnExit();
			minecraft = new Minecraft(optionsFile);
			minecraft.gameWindow.init(minecraft);
			minecraft.resolution.update();
			InputHandler.init(minecraft);
			minecraft.fontRenderer = new FontRenderer();
		}
		return minecraft;
	}
}
