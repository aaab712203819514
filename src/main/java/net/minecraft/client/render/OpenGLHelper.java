package net.minecraft.client.render;

import org.lwjgl.opengl.GL11;

public class OpenGLHelper {
	/**
	 * Reports a pending OpenGL error, naming the place it was found.
	 */
	public static void checkError(String place) {
		int error = GL11.glGetError();
		if (error != GL11.GL_NO_ERROR) {
			System.out.println("OpenGL error 0x" + Integer.toHexString(error) + " at " + place);
		}
	}
}
