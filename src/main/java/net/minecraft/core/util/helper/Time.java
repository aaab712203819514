package net.minecraft.core.util.helper;

public class Time {
	/**
	 * Seconds the last frame took, set by the frame loop.
	 */
	public static double delta;
}
