/*
 * Declares what the client needs from its window: setup, fullscreen and vsync switching, a
 * per-frame update, close and resize queries, size, refresh rate and a crash report display.
 */
package net.minecraft.client.render.window;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UnexpectedThrowable;

public interface GameWindow {
	void init(Minecraft minecraft);

	void toggleFullscreen();

	void updateWindowState();

	void displayCrashReport(UnexpectedThrowable unexpectedthrowable, int cause);

	int getFrequency();

	void update();

	boolean shouldClose();

	int getWidth();

	int getHeight();

	boolean isFocused();

	boolean wasResized();

	void setVsync(boolean vsync);
}
