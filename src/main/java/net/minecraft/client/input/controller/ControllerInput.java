/*
 * Turns one GLFW gamepad into named Button and Joystick objects, labelled for the detected
 * controller layout, and keeps a menu cursor driven by the left stick. The constructor detects the
 * layout and calls setup. setup builds every input with the swap settings applied, then gathers
 * this instance's Button and Joystick fields into the arrays that update and cancelButtonPresses
 * walk. update throws once the gamepad is gone. The cursor is in scaled screen units and is
 * matched against, or snapped to, the slots of a GuiContainer.
 */
package net.minecraft.client.input.controller;

import com.b100.utils.ReflectUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiContainer;
import net.minecraft.client.input.glfw.GlfwGamepad;
import net.minecraft.core.player.inventory.slot.Slot;
import net.minecraft.core.util.helper.Time;

import org.lwjgl.glfw.GLFW;

public class ControllerInput {
	/**
	 * Supplies the settings read in setup and the scaled resolution that bounds the cursor and
	 * places container slots.
	 */
	public final Minecraft minecraft;
	
	/**
	 * Every listener built in setup reads this gamepad, through isButtonPressed for buttons and
	 * getAxisValue for sticks and triggers.
	 */
	private final GlfwGamepad controller;
	
	//Thumbsticks
	public Joystick joyLeft;
	public Joystick joyRight;

    // Buttons
	public Button buttonA;
	public Button buttonB;
	public Button buttonX;
	public Button buttonY;
	public Button buttonLeftTrigger;
	public Button buttonRightTrigger;
	public Button buttonBack;
	public Button buttonStart;
	public Button buttonLeftShoulder;
	public Button buttonRightShoulder;


	// Digital Pad
	public DigitalPad digitalPad;

    // Menu stuff
    public Button[] buttons;
    public Joystick[] joysticks;
    /**
     * Scaled screen coordinates starting at 0, 0; moveCursor keeps them within 0 to scaledWidth
     * and 0 to scaledHeight, while snapToSlot sets them directly.
     */
    public double cursorX;
    public double cursorY;

	/**
	 * Fixed at construction; only the labels from translateAxis and translateBtn depend on it.
	 */
	private final ControllerType type;

	/**
	 * Field initializers run before the constructor body, so this handler is built while
	 * minecraft, controller and type are still null.
	 */
	public final ControllerInventoryHandler craftingGuiHandler = new ControllerInventoryHandler(this);

	/**
	 * Latches true at the first failed presence check, after which update throws without querying
	 * the gamepad.
	 */
	private boolean disconnected = false;

	public ControllerInput(Minecraft minecraft, GlfwGamepad controller) {
		this.minecraft = minecraft;
		this.controller = controller;
		
		// The type has to be set before setup, because every label setup builds depends on it.
		this.type = ControllerType.fromController(controller);

		setup();
	}

	public String getGUID() {
		// Returns the gamepad's name, which InputHandler uses as the key when looking up the
		// active controller.
		return controller.getName();
	}
	
	public ControllerType getType() {
		return type;
	}

	public void setup() {		
		IButtonListener defaultButtonListener = controller::isButtonPressed;
		IJoystickListener defaultJoystickListener = controller::getAxisValue;
		
        
        joyLeft = new Joystick(translateAxis(type, GLFW.GLFW_GAMEPAD_AXIS_LEFT_X), GLFW.GLFW_GAMEPAD_AXIS_LEFT_X, GLFW.GLFW_GAMEPAD_AXIS_LEFT_Y, defaultJoystickListener, new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_LEFT_THUMB), GLFW.GLFW_GAMEPAD_BUTTON_LEFT_THUMB, defaultButtonListener), minecraft.gameSettings.controllerDeadzoneLeft);
        joyRight = new Joystick(translateAxis(type, GLFW.GLFW_GAMEPAD_AXIS_RIGHT_X), GLFW.GLFW_GAMEPAD_AXIS_RIGHT_X, GLFW.GLFW_GAMEPAD_AXIS_RIGHT_Y, defaultJoystickListener, new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_THUMB), GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_THUMB, defaultButtonListener), minecraft.gameSettings.controllerDeadzoneRight);

        buttonBack = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_BACK), GLFW.GLFW_GAMEPAD_BUTTON_BACK, defaultButtonListener);
        buttonStart = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_START), GLFW.GLFW_GAMEPAD_BUTTON_START, defaultButtonListener);
        
        // With a swap on, each button keeps its own label but reads the other physical index: on a
        // PS4 pad buttonA is labelled "X" but reads GLFW button B. The swap settings are read only
        // here, so a change applies when setup runs again.
        if (minecraft.gameSettings.controllerSwapAB.value) {
        	buttonA = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_A), GLFW.GLFW_GAMEPAD_BUTTON_B, defaultButtonListener);
        	buttonB = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_B), GLFW.GLFW_GAMEPAD_BUTTON_A, defaultButtonListener);
        } else {
        	buttonA = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_A), GLFW.GLFW_GAMEPAD_BUTTON_A, defaultButtonListener);
        	buttonB = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_B), GLFW.GLFW_GAMEPAD_BUTTON_B, defaultButtonListener);
        }
        
        if (minecraft.gameSettings.controllerSwapXY.value) {
        	buttonX = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_X), GLFW.GLFW_GAMEPAD_BUTTON_Y, defaultButtonListener);
        	buttonY = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_Y), GLFW.GLFW_GAMEPAD_BUTTON_X, defaultButtonListener);
        } else {
        	buttonX = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_X), GLFW.GLFW_GAMEPAD_BUTTON_X, defaultButtonListener);
        	buttonY = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_Y), GLFW.GLFW_GAMEPAD_BUTTON_Y, defaultButtonListener);
        }

        if (minecraft.gameSettings.controllerSwapShoulderButtons.value) {

            buttonLeftShoulder = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_LEFT_BUMPER), GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_BUMPER, defaultButtonListener);
            buttonRightShoulder = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_BUMPER), GLFW.GLFW_GAMEPAD_BUTTON_LEFT_BUMPER, defaultButtonListener);

            // In this branch each trigger reads the opposite trigger axis. A trigger counts as
            // pressed beyond 0.5 on its -1 to 1 range.
            buttonLeftTrigger = new Button(translateAxis(type, GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER), GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER, (s) -> controller.getAxisValue(s) > 0.5f);
            buttonRightTrigger = new Button(translateAxis(type, GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER), GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER, (s) -> controller.getAxisValue(s) > 0.5f);
        } else {
            buttonLeftShoulder = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_LEFT_BUMPER), GLFW.GLFW_GAMEPAD_BUTTON_LEFT_BUMPER, defaultButtonListener);
            buttonRightShoulder = new Button(translateBtn(type, GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_BUMPER), GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_BUMPER, defaultButtonListener);

            // Unswapped, each trigger reads its own axis with the same 0.5 threshold.
            buttonLeftTrigger = new  Button(translateAxis(type, GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER), GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER, (s) -> controller.getAxisValue(s) > 0.5f);
            buttonRightTrigger = new Button(translateAxis(type, GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER), GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER, (s) -> controller.getAxisValue(s) > 0.5f);
	    }

        // The d-pad labels are fixed strings that match what translateBtn returns for these
        // buttons.
        digitalPad = new DigitalPad(
        		new Button("Digital Up", GLFW.GLFW_GAMEPAD_BUTTON_DPAD_UP, defaultButtonListener),
        		new Button("Digital Left", GLFW.GLFW_GAMEPAD_BUTTON_DPAD_LEFT, defaultButtonListener),
        		new Button("Digital Down", GLFW.GLFW_GAMEPAD_BUTTON_DPAD_DOWN, defaultButtonListener),
        		new Button("Digital Right", GLFW.GLFW_GAMEPAD_BUTTON_DPAD_RIGHT, defaultButtonListener));

        // This runs last so that every field it collects is already assigned.
        buttons = ReflectUtils.getAllObjects(ControllerInput.class, Button.class, this);
        joysticks = ReflectUtils.getAllObjects(ControllerInput.class, Joystick.class, this);
    }

    public void moveCursor() {
        // Example: with menu sensitivity 0.5 the factor is 1.0, so a Time.delta of 0.02 gives a
        // speed of 6.
        double controllerSpeed = 300d * Time.delta * (minecraft.gameSettings.controllerMenuSensitivity.value + 0.5f);
        
        // (v³ + v) / 2 keeps the sign and maps full tilt to 1 but half tilt to 0.3125, so small
        // deflections move the cursor finely; a full right tilt at speed 6 adds 6 to cursorX.
        cursorX += (Math.pow(joyLeft.getX(), 3) + joyLeft.getX()) / 2d * controllerSpeed;
        cursorY += (Math.pow(joyLeft.getY(), 3) + joyLeft.getY()) / 2d * controllerSpeed;
        
        cursorX = Math.max(cursorX, 0);
        cursorY = Math.max(cursorY, 0);
        
        cursorX = Math.min(cursorX, minecraft.resolution.scaledWidth);
        cursorY = Math.min(cursorY, minecraft.resolution.scaledHeight);
	}

	public GlfwGamepad getController() {
		return controller;
	}
	
	public void update() {
		// Callers must expect this RuntimeException, and once it is thrown every later call throws
		// too.
		if (disconnected || !controller.isPresent()) {
			disconnected = true;
			throw new RuntimeException("Controller Disconnected!");
		}

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update();
        }

        for (int i = 0; i < joysticks.length; i++) {
            joysticks[i].update();
        }
        
        // digitalPad is a DigitalPad, not a Button or Joystick field, so it gets its own update
        // after the arrays.
        digitalPad.update();
	}

	public Slot getSlotAtCursor(GuiContainer guiContainer) {
		// The casts truncate toward zero, so 140.9 becomes 140.
		return getSlotAt((int)cursorX, (int)cursorY, guiContainer);
	}

    public Slot getSlotAt(int x, int y, GuiContainer guiContainer) {
        for (final Slot slot : guiContainer.inventorySlots.slots) {
        	
        	// Worked case: scaledWidth 427 and xSize 176 give a left edge of 125 by integer
        	// division. A slot at x 8 then gives slotX 131, and the strict tests below accept x
        	// from 132 to 150.
        	int slotX = slot.x + (minecraft.resolution.scaledWidth - guiContainer.xSize) / 2 - 1 - 1;
        	int slotY = slot.y + (minecraft.resolution.scaledHeight - guiContainer.ySize) / 2 - 1 - 1;
        	
        	// Slots are tested in list order and the first hit wins, so an overlapping area
        	// resolves to the earlier slot.
        	if (x > slotX && y > slotY && x < slotX + 20 && y < slotY + 20) {
        		return slot;
        	}
        }
        
        return null;
    }
    
    public void snapToSlot(GuiContainer guiContainer, int id) {
    	// A null slot from getSlot leaves the cursor where it is.
    	snapToSlot(guiContainer, guiContainer.inventorySlots.getSlot(id));
    }
    
    public void snapToSlot(GuiContainer guiContainer, Slot slot) {
        if (slot == null) {
            return;
        }
        
    	int slotX = slot.x + (minecraft.resolution.scaledWidth - guiContainer.xSize) / 2 - 1;
    	int slotY = slot.y + (minecraft.resolution.scaledHeight - guiContainer.ySize) / 2 - 1;
    	
   		// Continuing the getSlotAt case: slot x 8 with left edge 125 gives slotX 132 and cursorX
   		// 140. That lies inside the slot's 132 to 150 hit range, so getSlotAtCursor then finds it.
   		cursorX = slotX + 8;
   		cursorY = slotY + 8;
    }
    
    public void cancelButtonPresses() {
        // Only the objects in buttons are cancelled; digitalPad is not called here.
        for (Button button : buttons) {
            button.cancelButtonPress();
        }
    }

	/**
	 * Any axis other than the sticks and triggers falls back to "Axis n".
	 */
	private String translateAxis(ControllerType controllerType, int axis) {
		// Both axes of a stick share one label, so a Joystick takes its name from its X axis;
		// trigger labels depend on layout, e.g. the left trigger on SWITCH is "ZL".
		switch (axis) {
			case GLFW.GLFW_GAMEPAD_AXIS_LEFT_X:
			case GLFW.GLFW_GAMEPAD_AXIS_LEFT_Y:
				return "Analog Left";
			case GLFW.GLFW_GAMEPAD_AXIS_RIGHT_X:
			case GLFW.GLFW_GAMEPAD_AXIS_RIGHT_Y:
				return "Analog Right";
			case GLFW.GLFW_GAMEPAD_AXIS_LEFT_TRIGGER:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "L2";
					case SWITCH:
						return "ZL";
					default:
						return "LT";
				}
			case GLFW.GLFW_GAMEPAD_AXIS_RIGHT_TRIGGER:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "R2";
					case SWITCH:
						return "ZR";
					default:
						return "RT";
				}
		}
		
		return "Axis " + axis;
	}
	
	/**
	 * The label changes per layout. Button A is the bottom face button, which is "B" on Switch. The
	 * guide button has no case and comes out as "Button 8".
	 */
	private String translateBtn(ControllerType controllerType, int button) {
		// Only Back and Start tell XBOX_ONE apart from the default, and Start on PS3 falls through
		// to "Start".
		switch (button) {
			case GLFW.GLFW_GAMEPAD_BUTTON_A:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "X";
					case SWITCH:
						return "B";
					default:
						return "A";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_B:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "O";
					case SWITCH:
						return "A";
					default:
						return "B";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_X:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "□";
					case SWITCH:
						return "Y";
					default:
						return "X";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_Y:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "△";
					case SWITCH:
						return "X";
					default:
						return "Y";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_LEFT_BUMPER:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "L1";
					case SWITCH:
						return "L";
					default:
						return "LB";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_BUMPER:
				switch (controllerType) {
					case PS3:
					case PS4:
					case PS5:
						return "R1";
					case SWITCH:
						return "R";
					default:
						return "RB";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_BACK:
				switch (controllerType) {
					case PS3:
						return "Select";
					case PS4:
					case PS5:
						return "Share";
					case SWITCH:
						return "-";
					case XBOX_ONE:
						return "View";
					default:
						return "Back";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_START:
				switch (controllerType) {
					case PS4:
					case PS5:
						return "Options";
					case SWITCH:
						return "+";
					case XBOX_ONE:
						return "Menu";
					default:
						return "Start";
				}
			case GLFW.GLFW_GAMEPAD_BUTTON_LEFT_THUMB:
				return "Left Stick";
			case GLFW.GLFW_GAMEPAD_BUTTON_RIGHT_THUMB:
				return "Right Stick";
			case GLFW.GLFW_GAMEPAD_BUTTON_DPAD_UP:
				return "Digital Up";
			case GLFW.GLFW_GAMEPAD_BUTTON_DPAD_RIGHT:
				return "Digital Right";
			case GLFW.GLFW_GAMEPAD_BUTTON_DPAD_DOWN:
				return "Digital Down";
			case GLFW.GLFW_GAMEPAD_BUTTON_DPAD_LEFT:
				return "Digital Left";
		}
		
		return "Button " + button;
	}
}
