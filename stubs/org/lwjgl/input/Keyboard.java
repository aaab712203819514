/*
 * Stand-in for the legacy LWJGL 2 style Keyboard of the legacy LWJGL 3 layer, which no registry
 * serves: only the members this client calls. Key codes are GLFW's. Events are {key, char, down};
 * poll() takes what the input implementation received since the last poll, next() steps through it.
 */
package org.lwjgl.input;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import java.util.ArrayDeque;
import java.util.Queue;

import org.lwjgl.glfw.GLFW;

public class Keyboard {
	public static final int KEY_NONE = 0;
	public static final int KEY_LEFT = GLFW.GLFW_KEY_LEFT;
	public static final int KEY_UP = GLFW.GLFW_KEY_UP;
	public static final int KEY_DOWN = GLFW.GLFW_KEY_DOWN;
	public static final int KEY_RIGHT = GLFW.GLFW_KEY_RIGHT;
	public static final int KEY_F3 = GLFW.GLFW_KEY_F3;
	public static final int KEY_F11 = GLFW.GLFW_KEY_F11;

	private static InputImplementation implementation;
	private static final Queue<int[]> events = new ArrayDeque<>();
	private static int[] event = new int[3];

	private static void create(InputImplementation implementation) {
		Keyboard.implementation = implementation;
		events.clear();
		implementation.createKeyboard();
	}

	public static void poll() {
		if (implementation != null) {
			implementation.readKeyboard(events);
		}
	}

	public static boolean next() {
		int[] next = events.poll();
		event = next != null ? next : new int[3];
		return next != null;
	}

	public static int getEventKey() {
		return event[0];
	}

	public static char getEventCharacter() {
		return (char) event[1];
	}

	public static boolean getEventKeyState() {
		return event[2] != 0;
	}
}
