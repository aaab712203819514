/*
 * Checks how the shared client's GameResolution picks a GUI scale from the window size and the
 * guiScale option; each test changes the one client TestClient hands out, so restore undoes that
 * after each.
 */
package net.minecraft.client;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.glfw.VirtualGamepad;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GameResolutionTest {
	Minecraft mc;
	GameResolution resolution;

	GameResolutionTest() throws Exception {
		mc = TestClient.get();
		resolution = mc.resolution;
	}

	@AfterEach
	void restore() {
		mc.gameSettings.guiScale.value = 0;
		mc.controllerInput = null;
		resolution.update();
	}

	/**
	 * 1920 by 1080 gives 4 because 1920/4=480 and 1080/4=270 fit 320 by 240, while 5 leaves only
	 * 216 rows; 1000/3 is 333.33, stored exactly and rounded up to 334.
	 */
	@Test
	void autoScaleFitsAtLeast320x240AndRoundsUp() {
		resolution.setSize(1920, 1080);
		assertEquals(4, resolution.scale);
		assertEquals(480, resolution.scaledWidth);
		resolution.setSize(1000, 720);
		assertEquals(3, resolution.scale);
		assertEquals(334, resolution.scaledWidth);
		assertEquals(1000 / 3.0, resolution.scaledWidthExact);
	}

	/**
	 * A chosen scale of 6 is held to the automatic 4 for 1920 by 1080.
	 */
	@Test
	void aSetScaleOnlyLowersIt() {
		mc.gameSettings.guiScale.value = 2;
		resolution.setSize(1920, 1080);
		assertEquals(2, resolution.scale);
		mc.gameSettings.guiScale.value = 6;
		resolution.setSize(1920, 1080);
		assertEquals(4, resolution.scale);
	}

	@Test
	void aZeroSizeGivesOneByOne() {
		resolution.setSize(0, 0);
		assertEquals(1, resolution.scale);
		assertEquals(1, resolution.scaledWidth);
		assertEquals(1, resolution.scaledHeight);
	}

	@Test
	void updateReadsTheWindowAndRecentresTheControllerCursor() {
		mc.controllerInput = new ControllerInput(mc, new VirtualGamepad("Pad"));
		resolution.update();
		assertEquals(mc.gameWindow.getWidth(), resolution.width);
		assertEquals(resolution.scaledWidth / 2f, mc.controllerInput.cursorX);
		assertEquals(resolution.scaledHeight / 2f, mc.controllerInput.cursorY);
	}
}
