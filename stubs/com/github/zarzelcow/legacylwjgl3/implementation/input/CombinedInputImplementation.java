/*
 * Stand-in for the legacy LWJGL 3 layer's combined input implementation, which no registry
 * serves: hands the keyboard calls to one implementation and the mouse calls to the other.
 */
package com.github.zarzelcow.legacylwjgl3.implementation.input;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;

import java.util.Queue;

public class CombinedInputImplementation implements InputImplementation {
	private final GLFWKeyboardImplementation keyboard;
	private final GLFWMouseImplementation mouse;

	public CombinedInputImplementation(GLFWKeyboardImplementation keyboard, GLFWMouseImplementation mouse) {
		this.keyboard = keyboard;
		this.mouse = mouse;
	}

	@Override
	public void createKeyboard() {
		keyboard.createKeyboard();
	}

	@Override
	public void readKeyboard(Queue<int[]> events) {
		keyboard.readKeyboard(events);
	}

	@Override
	public void createMouse() {
		mouse.createMouse();
	}

	@Override
	public void readMouse(int[] state, Queue<int[]> events) {
		mouse.readMouse(state, events);
	}

	@Override
	public void grabMouse(boolean grab) {
		mouse.grabMouse(grab);
	}

	@Override
	public void setCursorPosition(int x, int y) {
		mouse.setCursorPosition(x, y);
	}
}
