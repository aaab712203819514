/*
 * Checks cursor grabbing, motion deltas and raw mouse input against the real GLFW window of the
 * shared client.
 */
package net.minecraft.client.input;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Robot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.render.window.GameWindowGLFW;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MouseInputTest {
	@Test
	void grabReleaseMotionAndRawInputRunOnTheWindow() throws Exception {
		Minecraft mc = TestClient.get();
		long window = ((GameWindowGLFW) mc.gameWindow).window;
		mc.mouseInput.grabCursor();
		assertEquals(GLFW.GLFW_CURSOR_DISABLED, GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR));
		mc.mouseInput.releaseCursor();
		assertEquals(GLFW.GLFW_CURSOR_NORMAL, GLFW.glfwGetInputMode(window, GLFW.GLFW_CURSOR));
		double[] x = new double[1], y = new double[1];
		GLFW.glfwGetCursorPos(window, x, y);
		// Releasing the cursor puts it in the middle of the window.
		assertEquals(mc.resolution.width / 2, (int) x[0]);
		assertEquals(mc.resolution.height / 2, (int) y[0]);

		mc.gameWindow.update();
		int[] wx = new int[1], wy = new int[1];
		GLFW.glfwGetWindowPos(window, wx, wy);
		// Robot moves the system pointer, so the target is the window's screen position plus the
		// centre plus 30 and 20.
		new Robot().mouseMove(wx[0] + (int) x[0] + 30, wy[0] + (int) y[0] + 20);
		// The move arrives later as an event, so this polls up to 100 times at 10 ms until a delta
		// shows.
		for (int i = 0; i < 100 && mc.mouseInput.deltaX == 0; i++) {
			Thread.sleep(10);
			mc.gameWindow.update();
			mc.mouseInput.update();
		}
		assertEquals(30, mc.mouseInput.deltaX);
		assertEquals(20, mc.mouseInput.deltaY);

		mc.mouseInput.setRawInput(true);
		// Raw motion is only on when the platform supports it.
		int expected = GLFW.glfwRawMouseMotionSupported() ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE;
		assertEquals(expected, GLFW.glfwGetInputMode(window, GLFW.GLFW_RAW_MOUSE_MOTION));
		mc.mouseInput.setRawInput(false);
	}
}
