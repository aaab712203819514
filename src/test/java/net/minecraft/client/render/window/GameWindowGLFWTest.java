/*
 * Toggles fullscreen, borderless fullscreen and window size on the shared client's GLFW window,
 * checking the state through GLFW and putting each change back.
 */
package net.minecraft.client.render.window;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GameWindowGLFWTest {
	final Minecraft mc;
	final GameWindowGLFW window;
	final long monitor = GLFW.glfwGetPrimaryMonitor();

	GameWindowGLFWTest() throws Exception {
		mc = TestClient.get();
		window = (GameWindowGLFW) mc.gameWindow;
	}

	int[] bounds() {
		int[] x = new int[1], y = new int[1], w = new int[1], h = new int[1];
		// Polls first so position and size reflect changes the window system has applied since the
		// last frame.
		GLFW.glfwPollEvents();
		GLFW.glfwGetWindowPos(window.window, x, y);
		GLFW.glfwGetWindowSize(window.window, w, h);
		return new int[] {x[0], y[0], w[0], h[0]};
	}

	@Test
	void fullscreenAndBackRestoresTheWindowedBounds() {
		int[] windowed = bounds();
		window.toggleFullscreen();
		assertEquals(monitor, GLFW.glfwGetWindowMonitor(window.window));
		assertEquals(GLFW.glfwGetVideoMode(monitor).refreshRate(), window.getFrequency());
		window.toggleFullscreen();
		assertEquals(0, GLFW.glfwGetWindowMonitor(window.window));
		assertArrayEquals(windowed, bounds());
		assertEquals(GLFW.glfwGetVideoMode(monitor).refreshRate(), window.getFrequency());
	}

	@Test
	void borderlessCoversTheMonitorUndecorated() {
		mc.gameSettings.borderlessFullscreen.value = true;
		try {
			window.toggleFullscreen();
			assertEquals(0, GLFW.glfwGetWindowMonitor(window.window));
			assertEquals(GLFW.GLFW_FALSE, GLFW.glfwGetWindowAttrib(window.window, GLFW.GLFW_DECORATED));
			int[] covered = bounds();
			assertEquals(GLFW.glfwGetVideoMode(monitor).width(), covered[2]);
			assertEquals(GLFW.glfwGetVideoMode(monitor).height(), covered[3]);
			window.toggleFullscreen();
			assertEquals(GLFW.GLFW_TRUE, GLFW.glfwGetWindowAttrib(window.window, GLFW.GLFW_DECORATED));
		} finally {
			mc.gameSettings.borderlessFullscreen.value = false;
		}
	}

	/**
	 * The first call clears any resize left over; the flag then reads true once and false after,
	 * and the last call clears it again after restoring 854 by 480.
	 */
	@Test
	void wasResizedIsReadAndCleared() throws Exception {
		window.wasResized();
		resize(700, 500);
		assertEquals(700, window.getWidth());
		assertEquals(500, window.getHeight());
		assertTrue(window.wasResized());
		assertFalse(window.wasResized());
		resize(854, 480);
		window.wasResized();
	}

	void resize(int width, int height) throws InterruptedException {
		GLFW.glfwSetWindowSize(window.window, width, height);
		// The new size may arrive later, so this waits up to about a second for the width.
		for (int i = 0; i < 100 && window.getWidth() != width; i++) {
			Thread.sleep(10);
			GLFW.glfwPollEvents();
		}
	}
}
