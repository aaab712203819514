package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class GLAllocation {
	/**
	 * The names of the OpenGL textures the client made.
	 */
	public static final List<Integer> textureNames = new ArrayList<>();
}
