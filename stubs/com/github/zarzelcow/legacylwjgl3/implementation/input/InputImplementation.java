/*
 * Stand-in for the legacy LWJGL 3 layer's input implementation interface, which no registry
 * serves: what Keyboard and Mouse ask of the code that receives the window's input.
 */
package com.github.zarzelcow.legacylwjgl3.implementation.input;

import java.util.Queue;

public interface InputImplementation {
	void createKeyboard();

	/** Moves the key events {key, char, down} received since the last read into events. */
	void readKeyboard(Queue<int[]> events);

	void createMouse();

	/** Writes x, y and the motion dx, dy since the last read into state; moves button events {button, down}. */
	void readMouse(int[] state, Queue<int[]> events);

	void grabMouse(boolean grab);

	void setCursorPosition(int x, int y);
}
