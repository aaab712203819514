/*
 * Runs the game window on GLFW. init creates a hidden, resizable window, centres it on the primary
 * monitor and makes its OpenGL context current. It then registers the window with Display and
 * installs GLFW-backed keyboard and mouse input into the Keyboard and Mouse classes. A size
 * callback records the latest size and raises a flag that wasResized reads and clears.
 * updateWindowState switches between exclusive fullscreen, borderless and windowed modes from the
 * game settings, using the monitor under the window's centre. init must run first, since every
 * other method uses the window handle it creates.
 */
package net.minecraft.client.render.window;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.CombinedInputImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;

import java.awt.Dimension;
import java.awt.Panel;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;

import net.minecraft.client.GameResolution;
import net.minecraft.client.Minecraft;
import net.minecraft.client.render.PanelCrashReport;
import net.minecraft.core.UnexpectedThrowable;

import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL;

public class GameWindowGLFW implements GameWindow {

	public Minecraft mc;
	/**
	 * GLFW handle set in init; every GLFW call in this class goes through it.
	 */
	public long window;
	/**
	 * Start at the default resolution for window creation, then follow the size callback.
	 */
	public int width = GameResolution.defaultWidth;
	public int height = GameResolution.defaultHeight;
	
	/**
	 * Raised by the size callback and cleared by wasResized(), so many resizes between two checks
	 * are reported once.
	 */
	private boolean wasResized = false;
	
	/**
	 * While true, updateWindowState keeps the saved windowed bounds instead of overwriting them
	 * with monitor-sized ones.
	 */
	private boolean isFullscreen = false;
	/**
	 * Last windowed bounds, restored when leaving fullscreen and used to choose the monitor for
	 * fullscreen and getFrequency.
	 */
	private int windowPosX;
	private int windowPosY;
	private int windowWidth;
	private int windowHeight;

	@Override
	public void init(Minecraft minecraft) {
		this.mc = minecraft;
		System.out.println("GLFW Init");
		if (!GLFW.glfwInit()) throw new RuntimeException("GLFW Init failed!");
		GLFW.glfwWindowHint(GLFW.GLFW_RESIZABLE, GLFW.GLFW_TRUE);
		// Kept hidden until positioned and configured, then shown below.
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_AUTO_ICONIFY, GLFW.GLFW_TRUE);
		GLFW.glfwWindowHint(GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);
		window = GLFW.glfwCreateWindow(width, height, "Minecraft", 0, 0);
		
		MonitorInfo monitor = new MonitorInfo(GLFW.glfwGetPrimaryMonitor());
		
		// Centres within the primary monitor's video mode size, ignoring the monitor's position;
		// e.g. a 1920-wide mode and an 854-wide window give x = 533.
		GLFW.glfwSetWindowPos(window, (monitor.width - width) / 2, (monitor.height - height) / 2);

		
		// Clamps to at least 1, so a reported size of 0 never reaches getWidth or getHeight.
		GLFW.glfwSetWindowSizeCallback(window, (window, width, height) -> {
			this.width = Math.max(1, width);
			this.height = Math.max(1, height);
			this.wasResized = true;
		});
		GLFW.glfwShowWindow(window);
		// The context must be current before createCapabilities and before setVsync, which acts on
		// the current context.
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		Display.setWindow(this);
		
		Method createKeyboard = null;
		Method createMouse = null;
		// Keyboard.create and Mouse.create taking an InputImplementation are not public, so they
		// are looked up as declared methods and made accessible; both are static, hence the null
		// receiver, and both get the same combined implementation. Any reflection failure aborts
		// init as a RuntimeException.
		try {
			createKeyboard = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
			createKeyboard.setAccessible(true);
			
			createMouse = Mouse.class.getDeclaredMethod("create", InputImplementation.class);
			createMouse.setAccessible(true);
			
			GLFWKeyboardImplementation keyboardImplementation = new GLFWKeyboardImplementation();
			GLFWMouseImplementation mouseImplementation = new GLFWMouseImplementation();
			CombinedInputImplementation inputImplementation = new CombinedInputImplementation(keyboardImplementation, mouseImplementation);
			createKeyboard.invoke(null, inputImplementation);
			createMouse.invoke(null, inputImplementation);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException e) {
			throw new RuntimeException(e);
		}

		this.setVsync(mc.gameSettings.enableVsync.value);
	}

	@Override
	public void toggleFullscreen() {
		// Flips the setting first, because updateWindowState reads the mode from the settings.
		this.mc.gameSettings.fullscreen.value = !this.mc.gameSettings.fullscreen.value;
		this.updateWindowState();
	}

	@Override
	public void updateWindowState() {
		// Saves bounds only while windowed; when leaving fullscreen this is skipped, so the bounds
		// to restore survive.
		if(!this.isFullscreen) {
			int[] x = new int[1];
			int[] y = new int[1];
			GLFW.glfwGetWindowPos(window, x, y);
			
			int[] w = new int[1];
			int[] h = new int[1];
			GLFW.glfwGetWindowSize(window, w, h);
			
			this.windowPosX = x[0];
			this.windowPosY = y[0];
			this.windowWidth = w[0];
			this.windowHeight = h[0];
		}
		
		boolean fullscreen = this.mc.gameSettings.fullscreen.value;
		boolean borderless = this.mc.gameSettings.borderlessFullscreen.value;
		
		// The window is hidden during the mode change and shown again at the end.
		GLFW.glfwHideWindow(window);
		
		if(fullscreen && !borderless) {
			System.out.println("Change to Fullscreen");
			// The window's centre picks the monitor; e.g. a window at (100, 50) sized 800x600
			// gives (500, 350).
			int x = this.windowPosX + this.windowWidth / 2;
			int y = this.windowPosY + this.windowHeight / 2;
			
			MonitorInfo monitor = this.getMonitorAt(x, y);
			
			// Passing a monitor handle gives exclusive fullscreen at that monitor's current size
			// and refresh rate.
			GLFW.glfwSetWindowMonitor(window, monitor.handle, monitor.posX, monitor.posY, monitor.width,
					monitor.height, monitor.refreshRate);
			
			this.isFullscreen = true;

		} else {
			// A monitor of 0 makes the window windowed again at the saved bounds; GLFW ignores the
			// refresh rate in this case.
			GLFW.glfwSetWindowMonitor(window, 0, this.windowPosX, this.windowPosY, this.windowWidth,
					this.windowHeight, 0);
			
			if(fullscreen && borderless) {
				System.out.println("Change to Borderless Fullscreen");
				int x = this.windowPosX + this.windowWidth / 2;
				int y = this.windowPosY + this.windowHeight / 2;
				
				MonitorInfo monitor = this.getMonitorAt(x, y);
				// Borderless fullscreen is an undecorated window moved and sized to cover the
				// chosen monitor.
				GLFW.glfwSetWindowAttrib(window, GLFW.GLFW_DECORATED, GLFW.GLFW_FALSE);
				GLFW.glfwSetWindowPos(window, monitor.posX, monitor.posY);
				GLFW.glfwSetWindowSize(window, monitor.width, monitor.height);
				this.isFullscreen = true;
			} else {
				System.out.println("Change to Windowed");
				GLFW.glfwSetWindowAttrib(window, GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);
				this.isFullscreen = false;
			}
		}

		GLFW.glfwShowWindow(window);
	}

	/**
	 * Returns the first monitor whose area contains the point, with the right and bottom edges
	 * excluded; e.g. with monitors at x 0 and 1920, both 1920 wide, x = 1920 picks the second.
	 * Points outside every monitor fall back to the primary monitor.
	 */
	public MonitorInfo getMonitorAt(int x, int y) {
		PointerBuffer monitorPointers = GLFW.glfwGetMonitors();
		for (int i = monitorPointers.position(); i < monitorPointers.limit(); i++) {
			long monitor = monitorPointers.get(i);
			MonitorInfo info = new MonitorInfo(monitor);
			if (x < info.posX || y < info.posY) {
				continue;
			}
			if (x >= info.posX + info.width || y >= info.posY + info.height) {
				continue;
			}
			return info;
		}
		return new MonitorInfo(GLFW.glfwGetPrimaryMonitor());
	}

	@Override
	public void displayCrashReport(UnexpectedThrowable unexpectedThrowable, int cause) {
		// The report opens in its own Swing frame of 1280x720, centred on screen; closing it
		// disposes only that frame.
		JFrame frame = new JFrame();
		Panel panel = new PanelCrashReport(this.mc, unexpectedThrowable, cause);
		panel.setPreferredSize(new Dimension(1280, 720));
		frame.add(panel);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.setVisible(true);
	}

	@Override
	public int getFrequency() {
		// Uses the refresh rate of the window's monitor in exclusive fullscreen; otherwise takes
		// it from the monitor under the centre of the saved windowed bounds.
		long windowMonitor = GLFW.glfwGetWindowMonitor(window);
		GLFWVidMode vidMode = windowMonitor == 0 ? null : GLFW.glfwGetVideoMode(windowMonitor);
		if(vidMode != null) return vidMode.refreshRate();
		int x = this.windowPosX + this.windowWidth / 2;
		int y = this.windowPosY + this.windowHeight / 2;
		MonitorInfo monitor = this.getMonitorAt(x, y);
		return monitor.refreshRate;
	}

	@Override
	public void update() {
		// Events are pumped first so the GLFW callbacks have fired before Keyboard and Mouse poll,
		// then the finished frame is swapped.
		GLFW.glfwPollEvents();
		Keyboard.poll();
		Mouse.poll();
		GLFW.glfwSwapBuffers(window);
	}

	@Override
	public boolean shouldClose() {
		return GLFW.glfwWindowShouldClose(window);
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	public boolean wasResized() {
		// Read-and-clear: after a resize, only the first call returns true.
		if (wasResized) {
			wasResized = false;
			return true;
		}
		return false;
	}

	@Override
	public void setVsync(boolean vsync) {
		if(vsync) {
			// An interval of 1 makes each buffer swap wait for one vertical blank; 0 swaps
			// immediately.
			GLFW.glfwSwapInterval(1);
		} else {
			GLFW.glfwSwapInterval(0);
		}
	}
	
	/**
	 * Snapshot of one monitor at construction time: its handle, its position in the virtual screen
	 * and its current video mode's size and refresh rate. The values do not follow later changes.
	 */
	public static class MonitorInfo {
		public final long handle;
		public final int posX;
		public final int posY;
		public final int width;
		public final int height;
		public final int refreshRate;
		
		public MonitorInfo(long monitor) {
			this.handle = monitor;
			GLFWVidMode vidmode = GLFW.glfwGetVideoMode(monitor);
			
			int[] x = new int[1];
			int[] y = new int[1];
			GLFW.glfwGetMonitorPos(monitor, x, y);
			this.posX = x[0];
			this.posY = y[0];
			
			this.width = vidmode.width();
			this.height = vidmode.height();
			this.refreshRate = vidmode.refreshRate();
		}
	}


}
