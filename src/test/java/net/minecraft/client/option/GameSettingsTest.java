/*
 * Checks that GameSettings saves options to a file and loads them back, skipping lines it cannot
 * parse.
 */
package net.minecraft.client.option;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameSettingsTest {
	@TempDir
	File dir;

	@Test
	void roundTripsThroughTheOptionsFile() {
		File file = new File(dir, "options.txt");
		GameSettings settings = new GameSettings(file);
		assertEquals(0, settings.guiScale.value);
		settings.guiScale.value = 3;
		settings.fullscreen.value = true;
		settings.controllerDeadzoneLeft.value = 0.25f;
		// A value holding a colon must come back whole.
		settings.selectedController.value = "Pad: One";
		settings.saveOptions();

		GameSettings loaded = new GameSettings(file);
		assertEquals(3, loaded.guiScale.value);
		assertTrue(loaded.fullscreen.value);
		assertEquals(0.25f, loaded.controllerDeadzoneLeft.value);
		assertEquals("Pad: One", loaded.selectedController.value);
	}

	@Test
	void skipsALineItCannotRead() throws Exception {
		File file = new File(dir, "options.txt");
		// A non-number for guiScale keeps its default 0, a line without a colon is dropped, and
		// the line after them is still read.
		Files.write(file.toPath(), List.of("guiScale:big", "no colon", "customFpsLimit:60"));
		GameSettings settings = new GameSettings(file);
		assertEquals(0, settings.guiScale.value);
		assertEquals(60, settings.customFpsLimit.value);
	}
}
