/*
 * Stand-in for the legacy LWJGL 2 style Display of this client's build of the legacy LWJGL 3
 * layer, which no registry serves: it only knows the GLFW window that the input implementations
 * attach their callbacks to, and its size in pixels.
 */
package org.lwjgl.opengl;

import net.minecraft.client.render.window.GameWindowGLFW;

public class Display {
	private static GameWindowGLFW window;

	public static void setWindow(GameWindowGLFW window) {
		Display.window = window;
	}

	public static GameWindowGLFW getWindow() {
		return window;
	}

	public static int getWidth() {
		return window.getWidth();
	}

	public static int getHeight() {
		return window.getHeight();
	}
}
