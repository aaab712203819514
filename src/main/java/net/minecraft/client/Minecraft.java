/*
 * Runs the client: the constructor loads settings from the options file, and run sets up the
 * window, resolution, input handlers, an optional controller, the font and the first screen, then
 * loops until the window should close. Each frame stores the time since the last frame in
 * Time.delta, handles input, renders the open screen and the debug overlay, updates the window and
 * may sleep to hold an FPS limit. Each of these parts is timed by a child of Debug.baseProfiler.
 * The open screen in currentScreen is shared by input and rendering and is replaced through
 * displayGuiScreen. A throwable from the loop ends it and is shown as a crash report.
 */
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.GuiControllerSetup;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseInput;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.FontRenderer;
import net.minecraft.client.render.window.GameWindow;
import net.minecraft.client.render.window.GameWindowGLFW;
import net.minecraft.client.util.debug.Debug;
import net.minecraft.client.util.debug.DebugRender;
import net.minecraft.core.UnexpectedThrowable;
import net.minecraft.core.util.helper.Time;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

/**
 * The client: starts the window, input and first screen, then runs the frame loop.
 */
public class Minecraft {
	/**
	 * Set by every constructor, so it holds the most recently created client; getMinecraft returns
	 * it whatever the caller.
	 */
	private static Minecraft instance;

	public final GameSettings gameSettings;
	public final GameWindow gameWindow = new GameWindowGLFW();
	public final GameResolution resolution = new GameResolution(this);
	public final MouseInput mouseInput = new MouseInput(this);
	/**
	 * Null until a controller is chosen; input and rendering use the controller only while this is
	 * non-null.
	 */
	public ControllerInput controllerInput;
	/**
	 * Starts as keyboard; run switches it to CONTROLLER when the saved controller is found.
	 */
	public InputType inputType = InputType.KEYBOARD;
	public FontRenderer fontRenderer;
	public GuiScreen currentScreen;
	/**
	 * Toggled by F3; while set, the debug overlay is drawn and gets first pick of key presses.
	 */
	private boolean showDebug = false;

	/**
	 * Settings are read here, before run, so the saved controller and the FPS limit are known from
	 * the first frame.
	 */
	public Minecraft(File optionsFile) {
		instance = this;
		this.gameSettings = new GameSettings(optionsFile);
	}

	public static Minecraft getMinecraft(Class<?> caller) {
		return instance;
	}

	public static void main(String[] args) throws Exception {
		new Minecraft(new File("options.txt")).run();
	}

	public void run() throws Exception {
		this.gameWindow.init(this);
		this.resolution.update();
		InputHandler.init(this);
		// The saved controller name picks a controller; if none is found, input stays on keyboard
		// and mouse.
		ControllerInput selected = InputHandler.getController(this.gameSettings.selectedController.value);
		if (selected != null) {
			this.controllerInput = selected;
			setInputType(InputType.CONTROLLER);
		}
		// The font makes a GL texture, so it is created after the window is set up. It must also
		// come before the first screen, because setWorldAndResolution copies mc.fontRenderer.
		this.fontRenderer = new FontRenderer();
		this.gameWindow.updateWindowState();
		displayGuiScreen(new GuiControllerSetup(null));

		Debug.Profiler inputProfiler = new Debug.Profiler("input", Debug.baseProfiler);
		Debug.Profiler screenProfiler = new Debug.Profiler("screen", Debug.baseProfiler);
		Debug.Profiler windowProfiler = new Debug.Profiler("window update", Debug.baseProfiler);
		// Set just before the loop, so the first frame's delta is tiny rather than the time spent
		// starting up.
		long lastFrame = System.nanoTime();
		try {
			while (!this.gameWindow.shouldClose()) {
				long frameStart = System.nanoTime();
				// Seconds since the previous frame started; for example, 16,666,667 ns gives about
				// 0.0167.
				Time.delta = (frameStart - lastFrame) / 1.0E9;
				lastFrame = frameStart;
				Debug.baseProfiler.start();

				inputProfiler.start();
				runInput();
				inputProfiler.end();

				screenProfiler.start();
				render();
				screenProfiler.end();

				windowProfiler.start();
				this.gameWindow.update();
				windowProfiler.end();
				// Passing the frame's start time makes the limit count the whole frame, not just
				// the time after rendering.
				limitFramerate(frameStart);

				Debug.baseProfiler.end();
				Debug.countFrame();
			}
		} catch (Throwable t) {
			// The loop is left for good; the error goes to the console and to the window's crash
			// report, with the description below and cause 0.
			t.printStackTrace();
			this.gameWindow.displayCrashReport(new UnexpectedThrowable("Unexpected error in the game loop", t), 0);
		}
	}

	/**
	 * Polls the input devices and re-lays the screen out after a resize. Key presses, mouse clicks
	 * and the controller's A button then go to the open screen, which is ticked last.
	 */
	private void runInput() {
		InputHandler.poll();
		if (this.controllerInput != null) {
			try {
				this.controllerInput.update();
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
		}
		this.mouseInput.update();
		// After a resize the scaled size changes; setWorldAndResolution clears the buttons and
		// runs init again so the layout matches the new size.
		if (this.gameWindow.wasResized()) {
			this.resolution.update();
			if (this.currentScreen != null) {
				this.currentScreen.setWorldAndResolution(this, this.resolution.scaledWidth, this.resolution.scaledHeight);
			}
		}
		// Mouse position in scaled GUI units: with scale 2, pixel 640 becomes 320. It is taken
		// once, before the events, so every event this frame shares it.
		int mouseX = (int) (Mouse.getX() / (double) this.resolution.scale);
		int mouseY = (int) (Mouse.getY() / (double) this.resolution.scale);

		while (Keyboard.next()) {
			int key = Keyboard.getEventKey();
			// Only key-down events are handled; releases are skipped.
			if (!Keyboard.getEventKeyState()) {
				continue;
			}
			if (key == Keyboard.KEY_F11) {
				this.gameWindow.toggleFullscreen();
			} else if (key == Keyboard.KEY_F3) {
				this.showDebug = !this.showDebug;
				if (this.showDebug) {
					DebugRender.onDebugMenuOpened();
				}
			} else if (this.showDebug && DebugRender.keyPressed(key)) {
				continue;
			} else if (this.currentScreen != null) {
				this.currentScreen.keyTyped(Keyboard.getEventCharacter(), key, mouseX, mouseY);
			}
		}
		while (Mouse.next()) {
			// Only button-down events count. The button number is passed on, so GuiScreen acts
			// only on left clicks.
			if (Mouse.getEventButtonState() && this.currentScreen != null) {
				this.currentScreen.mouseClicked(mouseX, mouseY, Mouse.getEventButton());
			}
		}
		if (this.currentScreen != null && this.inputType == InputType.CONTROLLER && this.controllerInput != null) {
			this.controllerInput.moveCursor();
			if (this.controllerInput.buttonA.isPressed()) {
				// A press of A acts as a left click at the controller cursor, which moveCursor has
				// just updated.
				this.currentScreen.mouseClicked((int) this.controllerInput.cursorX, (int) this.controllerInput.cursorY, 0);
				this.controllerInput.cancelButtonPresses();
			}
		}
		if (this.currentScreen != null) {
			this.currentScreen.tick();
		}
	}

	/**
	 * Clears to a fixed blue-grey, then sets an orthographic projection over the exact scaled
	 * size, with the origin at the top left and y growing downward. Screens therefore draw in the
	 * same GUI units their layout uses.
	 */
	private void render() {
		GL11.glViewport(0, 0, this.gameWindow.getWidth(), this.gameWindow.getHeight());
		GL11.glClearColor(0.2f, 0.3f, 0.45f, 1.0f);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, this.resolution.scaledWidthExact, this.resolution.scaledHeightExact, 0, -1, 1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		if (this.currentScreen != null) {
			int mouseX = (int) (Mouse.getX() / (double) this.resolution.scale);
			int mouseY = (int) (Mouse.getY() / (double) this.resolution.scale);
			// In controller mode the screen is given the controller cursor instead of the mouse,
			// so hover effects follow the stick.
			if (this.inputType == InputType.CONTROLLER && this.controllerInput != null) {
				mouseX = (int) this.controllerInput.cursorX;
				mouseY = (int) this.controllerInput.cursorY;
			}
			this.currentScreen.drawScreen(mouseX, mouseY, 0.0f);
			if (this.inputType == InputType.CONTROLLER && this.controllerInput != null) {
				// Draws a 3 by 3 white square centred on the cursor: a cursor at 100, 50 covers 99
				// to 101 and 49 to 51.
				GuiScreen.drawRect(mouseX - 1, mouseY - 1, 3, 3, 0xFFFFFFFF);
			}
		}
		if (this.showDebug) {
			DebugRender.render(this.fontRenderer);
		} else {
			DebugRender.dontRender();
		}
	}

	/**
	 * Without vsync, waits out the rest of the frame time that customFpsLimit allows.
	 */
	private void limitFramerate(long frameStart) throws InterruptedException {
		int limit = this.gameSettings.customFpsLimit.value;
		if (limit > 0 && !this.gameSettings.enableVsync.value) {
			// With a limit of 60 the frame budget is 16,666,666 ns, so a frame that took 10 ms
			// waits about 6,666,666 ns.
			long wait = frameStart + 1000000000L / limit - System.nanoTime();
			if (wait > 0) {
				// The wait is split into whole milliseconds and the remaining nanoseconds, the
				// form Thread.sleep takes. A frame that ran over budget gives a negative wait and
				// no sleep.
				Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
			}
		}
	}

	public void setInputType(InputType inputType) {
		this.inputType = inputType;
	}

	/**
	 * Closes the open screen and opens the given one, or none for null. The cursor is freed while a
	 * screen is open.
	 */
	public void displayGuiScreen(GuiScreen screen) {
		if (this.currentScreen != null) {
			this.currentScreen.onClosed();
		}
		this.currentScreen = screen;
		if (screen != null) {
			this.mouseInput.releaseCursor();
			// The new screen is laid out at the current scaled size before its first frame.
			screen.setWorldAndResolution(this, this.resolution.scaledWidth, this.resolution.scaledHeight);
		}
	}
}
