/*
 * Clamps an int into min to max, so clamp(12, 0, 10) gives 10.
 */
package net.minecraft.core.util.helper;

public class MathHelper {
	public static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(value, max));
	}
}
