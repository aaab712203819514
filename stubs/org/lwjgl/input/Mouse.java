/*
 * Stand-in for the legacy LWJGL 2 style Mouse of the legacy LWJGL 3 layer, which no registry
 * serves: only the members this client calls. Positions are window coordinates with y growing
 * downward. poll() takes the cursor position, the motion since the last poll and the button
 * events {button, down}; next() steps through the events. Before create, setGrabbed only keeps
 * the wish and setCursorPosition does nothing.
 */
package org.lwjgl.input;

import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import java.util.ArrayDeque;
import java.util.Queue;

public class Mouse {
	private static InputImplementation implementation;
	private static boolean grabbed;
	/** x, y, dx, dy of the last poll. */
	private static final int[] state = new int[4];
	private static final Queue<int[]> events = new ArrayDeque<>();
	private static int[] event = new int[2];

	private static void create(InputImplementation implementation) {
		Mouse.implementation = implementation;
		events.clear();
		implementation.createMouse();
		implementation.grabMouse(grabbed);
	}

	public static void poll() {
		if (implementation != null) {
			implementation.readMouse(state, events);
		}
	}

	public static int getX() {
		return state[0];
	}

	public static int getY() {
		return state[1];
	}

	public static int getDX() {
		return state[2];
	}

	public static int getDY() {
		return state[3];
	}

	public static void setGrabbed(boolean grab) {
		grabbed = grab;
		if (implementation != null) {
			implementation.grabMouse(grab);
		}
	}

	public static void setCursorPosition(int x, int y) {
		if (implementation != null) {
			implementation.setCursorPosition(x, y);
		}
	}

	public static boolean next() {
		int[] next = events.poll();
		event = next != null ? next : new int[2];
		return next != null;
	}

	public static int getEventButton() {
		return event[0];
	}

	public static boolean getEventButtonState() {
		return event[1] != 0;
	}
}
