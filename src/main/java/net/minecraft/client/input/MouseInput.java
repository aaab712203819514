/*
 * Wraps LWJGL's Mouse to grab or release the cursor, re-centring it on the game resolution each
 * time. Each update copies the latest motion into deltaX and deltaY. setRawInput switches GLFW raw
 * mouse motion on the window.
 */
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.window.GameWindowGLFW;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Mouse;

public class MouseInput {
	public final Minecraft minecraft;

	public double deltaX, deltaY;

	public MouseInput(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void grabCursor() {
		Mouse.setGrabbed(true);
		Mouse.setCursorPosition(minecraft.resolution.width / 2, minecraft.resolution.height / 2);
	}

	public void releaseCursor() {
		Mouse.setGrabbed(false);
		Mouse.setCursorPosition(minecraft.resolution.width / 2, minecraft.resolution.height / 2);
	}

	public void update() {
		this.deltaX = Mouse.getDX();
		this.deltaY = Mouse.getDY();
	}

    public void setRawInput(boolean raw) {
        if (GLFW.glfwRawMouseMotionSupported()) {
            // The cast needs the GLFW window, and when raw motion is unsupported this call does
            // nothing.
            GLFW.glfwSetInputMode(((GameWindowGLFW)minecraft.gameWindow).window, GLFW.GLFW_RAW_MOUSE_MOTION, raw ? GLFW.GLFW_TRUE : GLFW.GLFW_FALSE);
        }
    }
}
