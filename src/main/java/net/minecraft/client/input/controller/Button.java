package net.minecraft.client.input.controller;

public class Button {
	/** The label shown for this button. */
	public final String name;
	public final int id;
	private final IButtonListener listener;

	private boolean held;
	/** Set by cancelButtonPress; the button reads as not pressed until it is released. */
	private boolean cancelled;

	public Button(String name, int id, IButtonListener listener) {
		this.name = name;
		this.id = id;
		this.listener = listener;
	}

	public void update() {
		this.held = this.listener.isButtonPressed(this.id);
		if (!this.held) {
			this.cancelled = false;
		}
	}

	/**
	 * Whether the button is held now, unless its press was cancelled.
	 */
	public boolean isPressed() {
		return this.held && !this.cancelled;
	}

	/**
	 * The button does not count as pressed again until it is released.
	 */
	public void cancelButtonPress() {
		if (this.held) {
			this.cancelled = true;
		}
	}
}
