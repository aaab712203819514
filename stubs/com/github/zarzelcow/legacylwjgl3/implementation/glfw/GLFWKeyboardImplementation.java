/*
 * Stand-in for the legacy LWJGL 3 layer's GLFW keyboard implementation, which no registry serves:
 * GLFW key and character callbacks on the Display window collect events until they are read.
 * A key event carries no character and a character event carries key 0.
 */
package com.github.zarzelcow.legacylwjgl3.implementation.glfw;

import java.util.ArrayDeque;
import java.util.Queue;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.Display;

public class GLFWKeyboardImplementation {
	private final Queue<int[]> pending = new ArrayDeque<>();

	public void createKeyboard() {
		long window = Display.getWindow().window;
		GLFW.glfwSetKeyCallback(window, (handle, key, scancode, action, mods) ->
				pending.add(new int[] {key, 0, action == GLFW.GLFW_RELEASE ? 0 : 1}));
		GLFW.glfwSetCharCallback(window, (handle, codepoint) -> pending.add(new int[] {0, codepoint, 1}));
	}

	public void readKeyboard(Queue<int[]> events) {
		events.addAll(pending);
		pending.clear();
	}
}
