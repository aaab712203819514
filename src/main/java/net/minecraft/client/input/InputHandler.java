/*
 * Keeps one ControllerInput per GLFW joystick slot and tracks connects and disconnects. init
 * stores the Minecraft instance and fills slots for joysticks already present, without making any
 * of them active. poll runs on each call to clear slots whose gamepad is gone and to wrap newly
 * present joysticks. A new connection becomes minecraft.controllerInput, and losing the active one
 * returns input to the keyboard. init must run before poll, because both callbacks use the stored
 * instance.
 */
package net.minecraft.client.input;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.glfw.GlfwGamepad;
import net.minecraft.client.input.glfw.GlfwJoystick;

import org.lwjgl.glfw.GLFW;

public abstract class InputHandler {
	private static Minecraft minecraft;

	/**
	 * Indexed by GLFW joystick id: 16 entries cover ids 0 through GLFW_JOYSTICK_LAST (15), and
	 * null marks an empty slot.
	 */
	public static ControllerInput[] controllers = new ControllerInput[16];

	public static void init(Minecraft mc) throws Exception {
		minecraft = mc;

		try {
			initLWJGL3(mc);
		} catch (Throwable t) {
			System.err.println("Could not initialize LWJGL3.");
			t.printStackTrace();
		}
	}
	
	public static void poll() {
		for (int i = 0; i <= GLFW.GLFW_JOYSTICK_LAST; i++) {
			if (controllers[i] != null) {
				if (!controllers[i].getController().isPresent()) {
					disconnected(controllers[i]);
					controllers[i] = null;
				} else {
					controllers[i].getController().poll();
				}
			} else {
				if (GLFW.glfwJoystickPresent(i)) {
					GlfwGamepad gamepad = new GlfwJoystick(i).intoGamepad();
					
					// When intoGamepad yields null, the slot stays empty and the joystick is tried
					// again on the next poll.
					if (gamepad != null) {
						ControllerInput input = new ControllerInput(minecraft, gamepad);
						// The slot is filled before connected runs so that the name lookup there
						// can find it.
						controllers[i] = input;
						
						connected(input);
					}
				}
			}
		}
	}
	
	private static void connected(ControllerInput controller) {
		System.out.println("Controller connected: " + controller.getGUID());

		// The lookup is by name and returns the lowest matching slot, so two pads with the same
		// name resolve to the earlier one.
		minecraft.controllerInput = getController(controller.getGUID());
	}
	
	private static void disconnected(ControllerInput controller) {
		System.out.println("Controller disconnected: " + controller.getGUID());
		
		if (minecraft.controllerInput == controller) {
			minecraft.setInputType(InputType.KEYBOARD);
			minecraft.controllerInput = null;
		}
	}
	
	public static void initLWJGL3(Minecraft mc) throws Throwable {
		int found = 0;
		
		for (int i = 0; i <= GLFW.GLFW_JOYSTICK_LAST; i++) {
			if (GLFW.glfwJoystickPresent(i)) {
				GlfwGamepad gamepad = new GlfwJoystick(i).intoGamepad();
				
				if (gamepad != null) {
					ControllerInput input = new ControllerInput(mc, gamepad);
					controllers[i] = input;
					found++;
				}
			}
		}
		
		System.out.println(found + " controllers found!");
	}

	public static ControllerInput getController(String guid) {
		try {
			for (ControllerInput controllerInput : controllers) {
				// Comparison ignores case; any exception during the scan is swallowed and yields
				// null.
				if (controllerInput != null && controllerInput.getGUID().equalsIgnoreCase(guid)) {
					
					return controllerInput;
				}
			}
		} catch (Exception e) {
		}

		return null;
	}
}
