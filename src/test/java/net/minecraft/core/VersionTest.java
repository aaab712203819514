/*
 * Checks that Version reports the stable build channel when loaded.
 */
package net.minecraft.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class VersionTest {
	@Test
	void loadsOnTheStableChannel() {
		assertEquals(BuildChannel.STABLE, Version.BUILD_CHANNEL);
	}
}
