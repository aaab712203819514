/*
 * Stand-in for the legacy LWJGL 3 layer's GLFW mouse implementation, which no registry serves:
 * GLFW cursor and button callbacks on the Display window track the position, sum the motion and
 * collect button events until they are read. Grabbing disables the cursor.
 */
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;
import java.util.Queue;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

public class GLFWMouseImplementation {
	private final Queue<int[]> pending = new ArrayDeque<>();
	private long window;
	private double x, y, dx, dy;

	public void createMouse() {
		window = Display.getWindow().window;
		double[] px = new double[1];
		double[] py = new double[1];
		GLFW.glfwGetCursorPos(window, px, py);
		x = px[0];
		y = py[0];
		GLFW.glfwSetCursorPosCallback(window, (handle, xpos, ypos) -> {
			dx += xpos - x;
			dy += ypos - y;
			x = xpos;
			y = ypos;
		});
		GLFW.glfwSetMouseButtonCallback(window, (handle, button, action, mods) ->
				pending.add(new int[] {button, action == GLFW.GLFW_PRESS ? 1 : 0}));
	}

	public void readMouse(int[] state, Queue<int[]> events) {
		state[0] = (int) x;
		state[1] = (int) y;
		state[2] = (int) dx;
		state[3] = (int) dy;
		dx = 0;
		dy = 0;
		events.addAll(pending);
		pending.clear();
	}

	public void grabMouse(boolean grab) {
		GLFW.glfwSetInputMode(window, GLFW.GLFW_CURSOR, grab ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL);
	}

	public void setCursorPosition(int x, int y) {
		GLFW.glfwSetCursorPos(window, x, y);
		this.x = x;
		this.y = y;
	}
}
