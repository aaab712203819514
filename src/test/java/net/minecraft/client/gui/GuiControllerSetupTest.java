/*
 * Drives the controller setup screen on the shared client: its top button steps through the
 * registered controllers and then back to keyboard, saving each choice to the options file, and
 * the lang lookup falls back to the key.
 */
package net.minecraft.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.glfw.VirtualGamepad;
import net.minecraft.core.lang.I18n;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL11;

class GuiControllerSetupTest {
	@Test
	void cyclesControllersThenKeyboardAndSavesTheChoice() throws Exception {
		Minecraft mc = TestClient.get();
		ControllerInput one = new ControllerInput(mc, new VirtualGamepad("SDL GameController PS4 Controller"));
		ControllerInput two = new ControllerInput(mc, new VirtualGamepad("Pad Two"));
		// Slots 3 and 7 leave gaps in the array; the test expects the button to visit slot 3
		// before slot 7.
		InputHandler.controllers[3] = one;
		InputHandler.controllers[7] = two;
		GuiControllerSetup screen = new GuiControllerSetup(null);
		mc.displayGuiScreen(screen);
		GuiButton button = screen.controlList.get(0);
		try {
			screen.mouseClicked(screen.width / 2, 20, 0);
			assertSame(one, mc.controllerInput);
			assertEquals(InputType.CONTROLLER, mc.inputType);
			// The label drops the leading SDL GameController part, while the saved option keeps
			// the full name.
			assertEquals("PS4 Controller", button.displayString);
			assertTrue(saved().contains("selectedController:SDL GameController PS4 Controller"));
			screen.drawScreen(0, 0, 0);
			assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());

			screen.mouseClicked(screen.width / 2, 20, 0);
			assertSame(two, mc.controllerInput);
			assertEquals("Pad Two", button.displayString);

			screen.mouseClicked(screen.width / 2, 20, 0);
			assertNull(mc.controllerInput);
			assertEquals(InputType.KEYBOARD, mc.inputType);
			assertEquals("No controller selected", button.displayString);
			// Keyboard is saved as selectedController with an empty value.
			assertTrue(saved().lines().anyMatch("selectedController:"::equals));

			// Near the bottom sits the button that closes the screen.
			screen.mouseClicked(screen.width / 2, screen.height - 30, 0);
			assertNull(mc.currentScreen);
		} finally {
			Arrays.fill(InputHandler.controllers, null);
			mc.controllerInput = null;
			mc.setInputType(InputType.KEYBOARD);
		}
	}

	String saved() throws Exception {
		return Files.readString(TestClient.optionsFile.toPath());
	}

	@Test
	void anUnknownLangKeyComesBackAsItself() {
		assertEquals("Back", I18n.getInstance().translateKey("gui.controller_setup.button.back"));
		assertEquals("gui.unknown", I18n.getInstance().translateKey("gui.unknown"));
	}
}
