/*
 * Lists the kinds of block sound effect; placing is the only one.
 */
package net.minecraft.core.enums;

public enum EnumBlockSoundEffectType {
	PLACE
}
