/*
 * Screen for choosing the active controller and showing its live input state. init() builds the
 * controller button and back button, creates the glyph renderer and fills in the label. tick()
 * refreshes the label whenever mc.controllerInput changes. drawScreen() draws the triggers,
 * shoulders, back and start, face buttons, both sticks and the D-pad each frame. For Xbox and
 * Nintendo layouts the left stick and the D-pad trade places. Clicking the top button steps
 * through InputHandler.controllers, skipping null slots, and falls back to keyboard input after
 * the last one; the choice is then saved to the game settings.
 */
package net.minecraft.client.gui;

import java.util.Arrays;

import net.minecraft.client.input.InputHandler;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.controller.ControllerInput;
import net.minecraft.client.input.controller.ControllerType;
import net.minecraft.client.input.controller.Joystick;
import net.minecraft.core.lang.I18n;

import org.lwjgl.opengl.GL11;

public class GuiControllerSetup extends GuiScreen {
	
	/**
	 * Compared by reference in tick() against mc.controllerInput to detect a change of controller.
	 */
	private ControllerInput lastController = null;
    private GuiButton controllerButton;
    private ControllerGlyphRenderer glyphRenderer;
	
	public GuiControllerSetup(GuiScreen parentScreen) {
		super(parentScreen);
	}
	
	@Override
    public void init() {
		
        // Id 0 is what buttonPressed() checks to cycle controllers; updateDisplay() fills in its
        // label.
        this.controllerButton = new GuiButton(0, 0, 0, "");
        this.controllerButton.xPosition = this.width / 2 - 100;
        this.controllerButton.yPosition = 16;
        this.controllerButton.width = 200;
        this.controllerButton.height = 20;
        this.controlList.add(this.controllerButton);
		
        this.controlList.add(
				new GuiButton(-1, this.width / 2 - 100, this.height - 40, I18n.getInstance().translateKey("gui.controller_setup.button.back"))
					.setListener((button) -> {
			this.mc.displayGuiScreen(this.parentScreen);
		}));
		
		glyphRenderer = new ControllerGlyphRenderer(mc);
		
		// Must run after controllerButton exists, because updateDisplay() writes its
		// displayString.
		updateDisplay();
	}
	
	@Override
	public void tick() {
		super.tick();
		
		if(mc.controllerInput != lastController) {
			updateDisplay();
			lastController = mc.controllerInput;
		}
	}
	
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTick) {
		this.drawDefaultBackground();
		super.drawScreen(mouseX, mouseY, partialTick);
		
		ControllerInput controller = mc.controllerInput;
		if(controller != null) {
			// Xbox and Nintendo layouts put the left stick at the upper left and the D-pad lower,
			// beside the right stick; other layouts swap these two positions.
			boolean swapJoystickAndDPad = controller.getType().getLayout() == ControllerType.Layout.XBOX
					|| controller.getType().getLayout() == ControllerType.Layout.NINTENDO;
			int y = this.height / 2 - 64;
			int x;
			
			x = width / 2;
			
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_CULL_FACE);
			// Textures are off so the stick quads draw in flat colour; they are re-enabled before
			// text and glyphs.
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			
			if(swapJoystickAndDPad) {
				drawJoystick(controller.joyLeft, x - 100 + 8, y + 32 + 4 + 8);
			} else {
				drawJoystick(controller.joyLeft, x - 48, y + 96);
			}
			drawJoystick(controller.joyRight, x - 48 + 64, y + 96);
			
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			
			// Name
			this.fontRenderer.drawCenteredString("(" + controller.getType().getPrintableName() + ")", this.width / 2, 40, 0xFFFFFF);
			

			int w;
			
			// Left-side glyphs are shifted by their own width so their right edge sits 65 pixels
			// left of centre, mirroring the right-side glyph, whose left edge is at +65.
			w = glyphRenderer.getButtonSizeU(controller, controller.buttonLeftTrigger);
			glyphRenderer.drawButton(controller, controller.buttonLeftTrigger, x - 65 - w, y, controller.buttonLeftTrigger.isPressed());
			glyphRenderer.drawButton(controller, controller.buttonRightTrigger, x + 65, y, controller.buttonRightTrigger.isPressed());

			
			w = glyphRenderer.getButtonSizeU(controller, controller.buttonBack);
			glyphRenderer.drawButton(controller, controller.buttonBack, x - 20 - w, y + 32, controller.buttonBack.isPressed());
			glyphRenderer.drawButton(controller, controller.buttonStart, x + 20, y + 32, controller.buttonStart.isPressed());

			
			w = glyphRenderer.getButtonSizeU(controller, controller.buttonLeftShoulder);
			glyphRenderer.drawButton(controller, controller.buttonLeftShoulder, x - 65 - w, y + 15, controller.buttonLeftShoulder.isPressed());
			glyphRenderer.drawButton(controller, controller.buttonRightShoulder, x + 65, y + 15, controller.buttonRightShoulder.isPressed());

			
			drawButtons(controller, this.width / 2 + 50, y + 32);

			
			if(swapJoystickAndDPad) {
				glyphRenderer.drawDPad(controller, x - 48 - 8, y + 96 - 8,
						controller.digitalPad.up.isPressed(),
						controller.digitalPad.right.isPressed(),
						controller.digitalPad.down.isPressed(),
						controller.digitalPad.left.isPressed());
			} else {
				glyphRenderer.drawDPad(controller, x - 100, y + 32 + 4,
						controller.digitalPad.up.isPressed(),
						controller.digitalPad.right.isPressed(),
						controller.digitalPad.down.isPressed(),
						controller.digitalPad.left.isPressed());
			}
		}
	}
	
	/**
	 * Lays out the face buttons as a diamond on a 20-pixel grid relative to (x, y): Y at top, X at
	 * left, B at right, A at bottom.
	 */
	private void drawButtons(ControllerInput controller, int x, int y) {
		int w = 20;
		glyphRenderer.drawButton(controller, controller.buttonA, x + w * 1, y + w * 2, controller.buttonA.isPressed());
		glyphRenderer.drawButton(controller, controller.buttonB, x + w * 2, y + w * 1, controller.buttonB.isPressed());
		glyphRenderer.drawButton(controller, controller.buttonX, x + w * 0, y + w * 1, controller.buttonX.isPressed());
		glyphRenderer.drawButton(controller, controller.buttonY, x + w * 1, y + w * 0, controller.buttonY.isPressed());
	}
	
	@Override
	public void keyTyped(char c, int i, int mouseX, int mouseY) {
	}
    
    /**
     * Draws a 32x32 grey square with a 2x2 marker inside it. Axis -1 maps to the square's edge and
     * 1 to the opposite edge; axis 0 gives an offset of (0.5 * 32) - 1 = 15, the centre. The
     * marker is green, or red while the stick is clicked.
     */
    private void drawJoystick(Joystick joystick, int x, int y) {
    	GL11.glDisable(GL11.GL_TEXTURE_2D);
    	
        GL11.glBegin(GL11.GL_QUADS);
        
    	GL11.glColor3d(0.5, 0.5, 0.5);
    	
        rectangle(x, y, 32.0, 32.0);
        
        
    	GL11.glColor3d(0, 1, 0);
    	
        if(joystick.getButton().isPressed()) {
        	GL11.glColor3d(1, 0, 0);
        }
        
        rectangle(
        		x + (joystick.getX() * 0.5 + 0.5) * 32 - 1,
        		y + (joystick.getY() * 0.5 + 0.5) * 32 - 1,
        		2, 2);
        
        GL11.glEnd();
        
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }
    
    /**
     * Emits four corner vertices in order, so it is only meaningful between glBegin(GL_QUADS) and
     * glEnd().
     */
    private void rectangle(double x, double y, double w, double h) {
        GL11.glVertex2d(x, y);
        GL11.glVertex2d(x + w, y);
        GL11.glVertex2d(x + w, y + h);
        GL11.glVertex2d(x, y + h);
    }
    
    @Override
    protected void buttonPressed(GuiButton button) {
    	super.buttonPressed(button);
    	
    	if(button.id == 0) {
    		
    		int index;
    		
    		// -1 makes the loop below start at slot 0.
    		if(mc.controllerInput == null) {
    			index = -1;
    		} else {
    			// indexOf gives -1 if the current controller is no longer in the array, which also
    			// restarts the search at slot 0.
    			index = Arrays.asList(InputHandler.controllers).indexOf(mc.controllerInput);
    		}
    		
    		// Advances to the next non-null slot, and past the end chooses no controller. Example:
    		// with slots [A, null, B] and A selected, the search moves to B; from B it ends at -1,
    		// meaning keyboard.
    		do {
    			index++;
    			if(index >= InputHandler.controllers.length) {
    				index = -1;
    				break;
    			}
    		} while(InputHandler.controllers[index] == null);
    		
    		if(index == -1) {
    			mc.controllerInput = null;
    			mc.setInputType(InputType.KEYBOARD);
    		} else {
    			mc.controllerInput = InputHandler.controllers[index];
    			mc.setInputType(InputType.CONTROLLER);
    		}
    		
    		updateDisplay();
    		save();
    		
    	}
    }
    
    @Override
    public void onClosed() {
    	// The mouse cursor is grabbed again when leaving with controller input active.
    	if(mc.inputType == InputType.CONTROLLER) {
    		mc.mouseInput.grabCursor();
    	}
    }
    
    private void updateDisplay() {
    	if(mc.controllerInput != null) {
    		this.controllerButton.displayString = mc.controllerInput.getController().getName();
    		// Drops this 19-character prefix to shorten the label.
    		if(this.controllerButton.displayString.startsWith("SDL GameController ")) {
    			this.controllerButton.displayString = this.controllerButton.displayString.substring(19);
    		}
    	} else {
    		this.controllerButton.displayString = I18n.getInstance().translateKey("gui.controller_setup.label.no_controller_selected");
    	}
    }
    
    private void save() {
		if(mc.controllerInput != null) {
			// Stores the controller's GUID, or an empty string when none is selected, before
			// writing the options.
			mc.gameSettings.selectedController.value = mc.controllerInput.getGUID();
		} else {
			mc.gameSettings.selectedController.value = "";
		}
		
		mc.gameSettings.saveOptions();
    }
	
}
