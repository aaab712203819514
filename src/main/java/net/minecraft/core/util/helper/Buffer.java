package net.minecraft.core.util.helper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One shared direct buffer for pixel transfers, grown on demand.
 */
public class Buffer {
	public static ByteBuffer buffer = ByteBuffer.allocateDirect(1024).order(ByteOrder.nativeOrder());

	/**
	 * Replaces the buffer with a larger, empty one when it holds fewer than size bytes.
	 */
	public static void checkBufferSize(int size) {
		if (buffer.capacity() < size) {
			buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
		}
	}

	public static void reset() {
		buffer.clear();
	}

	/**
	 * The byte at absolute index i, sign-extended; callers mask it with 0xff.
	 */
	public static int getInt(int i) {
		return buffer.get(i);
	}
}
