/*
 * Holds the build's version label, build timestamp and release channel constants.
 */
package net.minecraft.core;

public class Version {
	 protected static final String VERSION = "Nightly 2024-08-11";
	 protected static final String BUILD_TIME = "2024-08-11 00:56:54";
	 protected static final BuildChannel BUILD_CHANNEL = BuildChannel.valueOf("STABLE");
}
