/*
 * Holds whether the player is sneaking, which isSneaking reports.
 */
package net.minecraft.core.entity.player;

public class Player {
	public boolean sneaking;

	public boolean isSneaking() {
		return this.sneaking;
	}
}
