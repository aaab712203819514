/*
 * Walks the debug profiler tree with arrow keys and renders it, reading DebugRender's private
 * static selection through reflection.
 */
package net.minecraft.client.util.debug;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import net.minecraft.client.TestClient;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

class DebugRenderTest {
	/**
	 * The root gets three children and input two, which the wrap-around steps below count on.
	 */
	static final Debug.Profiler root = Debug.baseProfiler;
	static final Debug.Profiler input = new Debug.Profiler("input", root);
	static final Debug.Profiler screen = new Debug.Profiler("screen", root);
	static final Debug.Profiler window = new Debug.Profiler("window", root);
	static final Debug.Profiler mouse = new Debug.Profiler("mouse", input);
	static final Debug.Profiler keys = new Debug.Profiler("keys", input);

	static Object state(String name) throws Exception {
		Field field = DebugRender.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	void press(int key, Debug.Profiler selected, int selection) throws Exception {
		assertTrue(DebugRender.keyPressed(key));
		assertSame(selected, state("selectedProfiler"));
		assertEquals(selection, state("selection"));
	}

	/**
	 * Up from 0 wraps to the last of root's three children and down wraps back; right enters the
	 * selected child at 0, and left returns to the parent with that child's index selected, as 1
	 * for screen.
	 */
	@Test
	void arrowKeysWalkTheProfilerTree() throws Exception {
		press(Keyboard.KEY_LEFT, root, 0);
		press(Keyboard.KEY_UP, root, 2);
		press(Keyboard.KEY_DOWN, root, 0);
		press(Keyboard.KEY_RIGHT, input, 0);
		press(Keyboard.KEY_DOWN, input, 1);
		press(Keyboard.KEY_DOWN, input, 0);
		press(Keyboard.KEY_LEFT, root, 0);
		press(Keyboard.KEY_DOWN, root, 1);
		press(Keyboard.KEY_RIGHT, screen, 0);
		press(Keyboard.KEY_LEFT, root, 1);
		// F3 is not consumed by the profiler keys.
		assertFalse(DebugRender.keyPressed(Keyboard.KEY_F3));
	}

	@Test
	void rendersThroughTheTessellatorAndFont() throws Exception {
		root.time = 16000000;
		DebugRender.render(TestClient.get().fontRenderer);
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
	}
}
