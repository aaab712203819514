/*
 * Converts the game window's pixel size into an integer GUI scale and matching scaled dimensions.
 * update() reads the current window size into setSize() and then recenters the controller cursor
 * in scaled coordinates. setSize() clamps sizes to at least 1 and caps the largest fitting scale
 * by the GUI scale setting when that setting is positive.
 */
package net.minecraft.client;

public class GameResolution {
	
	public static int defaultWidth = 854;
	public static int defaultHeight = 480;
	
	public final Minecraft minecraft;
	
	public int width;
	public int height;
	
	public int scale;
	/** Scaled width value. */
	public int scaledWidth;
	public int scaledHeight;
	
	public double scaledWidthExact;
	public double scaledHeightExact;
	
	public GameResolution(Minecraft minecraft) {
		this.minecraft = minecraft;
	}
	
	public void update() {
		this.width = minecraft.gameWindow.getWidth();
		this.height = minecraft.gameWindow.getHeight();
		
		setSize(width, height);
		
		if(minecraft.controllerInput != null) {
			minecraft.controllerInput.cursorX = scaledWidth / 2f;
			minecraft.controllerInput.cursorY = scaledHeight / 2f;
		}
	}
	
	public void setSize(int w, int h) {
		width = Math.max(w, 1);
		height = Math.max(h, 1);
		
		scale = getMaxScale(width, height);
		
		int setScale = getSetGuiScale();
		if(setScale > 0) {
			scale = Math.min(scale, setScale);
		}
		
		double dscale = scale;
		scaledWidthExact = width / dscale;
		scaledHeightExact = height / dscale;
		// Rounds up so a partial scaled pixel still counts, e.g. 855 / 2 = 427.5 becomes 428.
		scaledWidth = (int)Math.ceil(scaledWidthExact);
		scaledHeight = (int)Math.ceil(scaledHeightExact);
		
		// Keep the scaled size at least 1x1.
		scaledWidth = Math.max(scaledWidth, 1);
		scaledHeight = Math.max(scaledHeight, 1);
	}
	
	public int getSetGuiScale() {
		if(minecraft.gameSettings != null) {
			return minecraft.gameSettings.guiScale.value;
		}
		return 0;
	}
	
	public int getMaxScale() {
		return getMaxScale(width, height);
	}
	
	public static int getMaxScale(int width, int height) {
		// One scale step per full 320x240 block, never below 1: 854x480 gives min(2, 2) = 2 and a
		// scaled size of 427x240, while a window 300 pixels wide gives 0, raised to 1.
		return Math.max(Math.min(width / 320, height / 240), 1);
	}
	
}
