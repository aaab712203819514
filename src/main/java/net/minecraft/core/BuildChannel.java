package net.minecraft.core;

/**
 * The release channel a build comes from.
 */
public enum BuildChannel {
	STABLE
}
