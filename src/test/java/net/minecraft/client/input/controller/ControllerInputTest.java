/*
 * Tests ControllerInput on a VirtualGamepad whose buttons, axes and presence are set by hand:
 * button swaps and labels, trigger and stick thresholds, cursor movement, slot snapping, cancelled
 * presses and disconnects. All tests share one client, so restore clears the swap options, the
 * static controller array and the selection.
 */
package net.minecraft.client.input.controller;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.TestClient;
import net.minecraft.client.gui.GuiContainer;
import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.glfw.VirtualGamepad;
import net.minecraft.core.player.inventory.Container;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ControllerInputTest {
	final Minecraft mc;
	/**
	 * Named as an Xbox 360 pad, which the label test expects to read as a generic controller.
	 */
	final VirtualGamepad pad = new VirtualGamepad("Xbox 360 Controller");

	ControllerInputTest() throws Exception {
		mc = TestClient.get();
	}

	@AfterEach
	void restore() {
		mc.gameSettings.controllerSwapAB.value = false;
		mc.gameSettings.controllerSwapXY.value = false;
		mc.gameSettings.controllerSwapShoulderButtons.value = false;
		java.util.Arrays.fill(InputHandler.controllers, null);
		mc.controllerInput = null;
		mc.setInputType(InputType.KEYBOARD);
	}

	@Test
	void swapsKeepTheLabelButReadThePartner() {
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_B] = true;
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_Y] = true;
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_BUMPER] = true;
		ControllerInput plain = new ControllerInput(mc, pad);
		plain.update();
		assertFalse(plain.buttonA.isPressed());
		assertTrue(plain.buttonB.isPressed());

		mc.gameSettings.controllerSwapAB.value = true;
		mc.gameSettings.controllerSwapXY.value = true;
		mc.gameSettings.controllerSwapShoulderButtons.value = true;
		ControllerInput swapped = new ControllerInput(mc, pad);
		swapped.update();
		// Swapped buttons keep their own label but read the partner: buttonA is named A yet
		// reports the held B, X reports the held Y, and the left shoulder reports the right
		// bumper.
		assertEquals("A", swapped.buttonA.name);
		assertTrue(swapped.buttonA.isPressed());
		assertFalse(swapped.buttonB.isPressed());
		assertTrue(swapped.buttonX.isPressed());
		assertFalse(swapped.buttonY.isPressed());
		assertTrue(swapped.buttonLeftShoulder.isPressed());
		assertFalse(swapped.buttonRightShoulder.isPressed());
	}

	/**
	 * Labels follow the type taken from the pad's name: PlayStation symbols, a Nintendo layout
	 * that puts B on the A position, an Xbox One View button, and generic names otherwise.
	 */
	@Test
	void labelsFollowTheControllerType() {
		ControllerInput ps = new ControllerInput(mc, new VirtualGamepad("PS4 Controller"));
		assertEquals(ControllerType.PS4, ps.getType());
		assertEquals("X", ps.buttonA.name);
		assertEquals("□", ps.buttonX.name);
		assertEquals("△", ps.buttonY.name);
		assertEquals("L2", ps.buttonLeftTrigger.name);
		assertEquals("Share", ps.buttonBack.name);

		ControllerInput nintendo = new ControllerInput(mc, new VirtualGamepad("Nintendo Switch Pro Controller"));
		assertEquals(ControllerType.Layout.NINTENDO, nintendo.getType().getLayout());
		assertEquals("B", nintendo.buttonA.name);
		assertEquals("ZL", nintendo.buttonLeftTrigger.name);
		assertEquals("+", nintendo.buttonStart.name);

		assertEquals("View", new ControllerInput(mc, new VirtualGamepad("Xbox One Controller")).buttonBack.name);
		ControllerInput generic = new ControllerInput(mc, pad);
		assertEquals(ControllerType.GENERIC, generic.getType());
		assertEquals("Back", generic.buttonBack.name);
		assertEquals("LT", generic.buttonLeftTrigger.name);
	}

	/**
	 * A trigger counts as pressed only above 0.5, which 0.6 is; a stick value of 0.1 reads as 0
	 * while 0.2 passes through unchanged, so the deadzone lies between them.
	 */
	@Test
	void triggersPressBeyondHalfAndSticksHaveADeadzone() {
		ControllerInput input = new ControllerInput(mc, pad);
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER] = 0.5f;
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_X] = 0.1f;
		input.update();
		assertFalse(input.buttonLeftTrigger.isPressed());
		assertEquals(0, input.joyLeft.getX());
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER] = 0.6f;
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_X] = 0.2f;
		input.update();
		assertTrue(input.buttonLeftTrigger.isPressed());
		assertEquals(0.2f, input.joyLeft.getX());
	}

	/**
	 * With Time.delta at 1 and the stick at full tilt one step moves 300 scaled pixels: right from
	 * 400 it is clamped to scaledWidth, left it lands 300 below that, and the next step would pass
	 * 0 and is clamped there.
	 */
	@Test
	void moveCursorStaysInsideTheScaledGui() {
		ControllerInput input = new ControllerInput(mc, pad);
		Time.delta = 1;
		input.cursorX = 400;
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_X] = 1;
		input.update();
		input.moveCursor();
		assertEquals(mc.resolution.scaledWidth, input.cursorX);
		pad.axes[GLFW.GLFW_GAMEPAD_AXIS_LEFT_X] = -1;
		input.update();
		input.moveCursor();
		assertEquals(mc.resolution.scaledWidth - 300, input.cursorX, 1e-9);
		input.moveCursor();
		assertEquals(0, input.cursorX);
	}

	/**
	 * Three slots 18 pixels apart at x 8, 26 and 44; snapping to index 1 must put the cursor where
	 * getSlotAtCursor finds that same slot, and x 0 lies left of every slot.
	 */
	@Test
	void snapToSlotFindsTheSameSlotAgain() {
		Container container = new Container();
		for (int i = 0; i < 3; i++) {
			container.slots.add(new Slot(8 + i * 18, 8));
		}
		GuiContainer gui = new GuiContainer(container);
		ControllerInput input = new ControllerInput(mc, pad);
		input.snapToSlot(gui, 1);
		assertSame(container.getSlot(1), input.getSlotAtCursor(gui));
		input.cursorX = 0;
		assertNull(input.getSlotAtCursor(gui));
	}

	/**
	 * After cancelButtonPresses a held A stays unpressed on the next update; it must be released
	 * for one update and pressed again to count.
	 */
	@Test
	void aCancelledPressWaitsForRelease() {
		ControllerInput input = new ControllerInput(mc, pad);
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_A] = true;
		input.update();
		input.cancelButtonPresses();
		assertFalse(input.buttonA.isPressed());
		input.update();
		assertFalse(input.buttonA.isPressed());
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_A] = false;
		input.update();
		pad.buttons[GLFW.GLFW_GAMEPAD_BUTTON_A] = true;
		input.update();
		assertTrue(input.buttonA.isPressed());
	}

	/**
	 * getController matches names regardless of case. Once the pad is gone update throws, poll
	 * clears slot 2 and the selection and falls back to keyboard, and the input keeps throwing
	 * even after the pad returns.
	 */
	@Test
	void aPadThatWentAwayThrowsAndIsDropped() {
		ControllerInput input = new ControllerInput(mc, pad);
		InputHandler.controllers[2] = input;
		assertSame(input, InputHandler.getController("xbox 360 CONTROLLER"));
		assertNull(InputHandler.getController("Other Pad"));
		mc.controllerInput = input;
		mc.setInputType(InputType.CONTROLLER);

		pad.present = false;
		RuntimeException e = assertThrows(RuntimeException.class, input::update);
		assertEquals("Controller Disconnected!", e.getMessage());
		InputHandler.poll();
		assertNull(InputHandler.controllers[2]);
		assertNull(mc.controllerInput);
		assertEquals(InputType.KEYBOARD, mc.inputType);
		pad.present = true;
		assertThrows(RuntimeException.class, input::update);
	}
}
