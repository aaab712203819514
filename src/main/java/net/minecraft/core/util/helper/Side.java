package net.minecraft.core.util.helper;

/**
 * The six faces of a block, each with the offset to the neighbouring block on that face.
 */
public enum Side {
	BOTTOM(0, -1, 0),
	TOP(0, 1, 0),
	NORTH(0, 0, -1),
	SOUTH(0, 0, 1),
	WEST(-1, 0, 0),
	EAST(1, 0, 0);

	private final int offsetX;
	private final int offsetY;
	private final int offsetZ;

	Side(int offsetX, int offsetY, int offsetZ) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	public int getOffsetZ() {
		return this.offsetZ;
	}
}
