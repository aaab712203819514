package net.minecraft.core;

/**
 * An error that escaped the game, with a description of where it happened.
 */
public class UnexpectedThrowable {
	public final String description;
	public final Throwable exception;

	public UnexpectedThrowable(String description, Throwable exception) {
		this.description = description;
		this.exception = exception;
	}
}
