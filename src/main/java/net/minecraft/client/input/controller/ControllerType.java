package net.minecraft.client.input.controller;

import net.minecraft.client.input.glfw.GlfwGamepad;

public enum ControllerType {
	PS3("PlayStation 3", Layout.PLAYSTATION),
	PS4("PlayStation 4", Layout.PLAYSTATION),
	PS5("PlayStation 5", Layout.PLAYSTATION),
	SWITCH("Nintendo Switch", Layout.NINTENDO),
	XBOX_ONE("Xbox One", Layout.XBOX),
	/** Any other pad, labelled like an Xbox 360 pad. */
	GENERIC("Generic", Layout.XBOX);

	/**
	 * Where the left stick and the d-pad sit on the pad.
	 */
	public enum Layout {
		XBOX,
		NINTENDO,
		PLAYSTATION
	}

	private final String printableName;
	private final Layout layout;

	ControllerType(String printableName, Layout layout) {
		this.printableName = printableName;
		this.layout = layout;
	}

	public String getPrintableName() {
		return this.printableName;
	}

	public Layout getLayout() {
		return this.layout;
	}

	/**
	 * Tells the type from the gamepad name GLFW's mappings give, such as "PS4 Controller" or
	 * "Nintendo Switch Pro Controller".
	 */
	public static ControllerType fromController(GlfwGamepad controller) {
		String name = String.valueOf(controller.getName()).toLowerCase();
		if (name.contains("ps3") || name.contains("playstation 3")) return PS3;
		if (name.contains("ps4") || name.contains("playstation 4")) return PS4;
		if (name.contains("ps5") || name.contains("playstation 5") || name.contains("dualsense")) return PS5;
		if (name.contains("switch") || name.contains("nintendo")) return SWITCH;
		if (name.contains("xbox one") || name.contains("xbox series")) return XBOX_ONE;
		return GENERIC;
	}
}
