package net.minecraft.client.util.debug;

import java.util.ArrayList;
import java.util.List;

public class Debug {
	/**
	 * Times the whole frame; its children time the frame's parts.
	 */
	public static final Profiler baseProfiler = new Profiler("frame", null);

	private static int fps = -1;
	private static int frames;
	private static long secondStart = System.nanoTime();

	/**
	 * Frames in the last whole second, or -1 until one second is measured.
	 */
	public static int getFps() {
		return fps;
	}

	/**
	 * Called once at the end of every frame.
	 */
	public static void countFrame() {
		frames++;
		long now = System.nanoTime();
		if (now - secondStart >= 1000000000L) {
			fps = frames;
			frames = 0;
			secondStart = now;
		}
	}

	/**
	 * Times one part of the frame in nanoseconds, between start and end.
	 */
	public static class Profiler {
		public final String name;
		public final Profiler parent;
		public final List<Profiler> allProfilers = new ArrayList<>();
		public long time;
		private long startTime;

		public Profiler(String name, Profiler parent) {
			this.name = name;
			this.parent = parent;
			if (parent != null) {
				parent.allProfilers.add(this);
			}
		}

		public void start() {
			this.startTime = System.nanoTime();
		}

		public void end() {
			this.time = System.nanoTime() - this.startTime;
		}
	}
}
