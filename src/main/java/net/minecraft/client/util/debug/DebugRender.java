/*
 * Draws a profiler overlay. Each render call stores the selected profiler's time and the base
 * profiler's time in two 512-entry ring buffers. It then draws them as bar graphs with reference
 * lines, next to the FPS, the average time and a list of the selected profiler's children.
 * keyPressed moves through the profiler tree with the arrow keys: up and down move the highlight
 * with wrap-around, right enters the highlighted child, and left returns to the parent with the
 * child just left highlighted. All state is static and shared across calls.
 */
package net.minecraft.client.util.debug;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.FontRenderer;
import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.util.helper.MathHelper;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class DebugRender {
    private static Debug.Profiler selectedProfiler = Debug.baseProfiler;
    /**
     * Ring buffers whose length must stay a power of two, because drawFrameTimes wraps sample age
     * with a bit mask of length - 1.
     */
    private static final long[] frametimes = new long[512];
    private static final long[] baseframetimes = new long[512];
    /**
     * Next write index, shared by both buffers.
     */
    private static int pos = 0;
    /**
     * Time units per pixel of bar height; the reference lines treat times as nanoseconds, so
     * 16,666,666 / 200,000 gives an 83 px bar for a 60 FPS frame.
     */
    private static int scale = 200000;
    /**
     * Index of the highlighted entry in selectedProfiler.allProfilers.
     */
    private static int selection = 0;

    public static void onDebugMenuOpened() {
    }

    public static boolean keyPressed(int key) {
        if (key == Keyboard.KEY_LEFT) {
            // At the root nothing changes, but the key still counts as handled.
            if (selectedProfiler.parent != null) {
                Debug.Profiler prev = selectedProfiler;
                set(selectedProfiler.parent);
                selection = selectedProfiler.allProfilers.indexOf(prev);
            }
            return true;
        }
        if (key == Keyboard.KEY_UP) {
            // Wraps around; on an empty list, up gives -1 and down then resets to 0, and the range
            // check on right keeps that case harmless.
            if (selection == 0) {
                selection = selectedProfiler.allProfilers.size() - 1;
            } else {
                selection--;
            }
            return true;
        }
        if (key == Keyboard.KEY_DOWN) {
            if (selection >= selectedProfiler.allProfilers.size() - 1) {
                selection = 0;
            } else {
                selection++;
            }
            return true;
        }
        if (key == Keyboard.KEY_RIGHT) {
            if (selection >= 0 && selection < selectedProfiler.allProfilers.size()) {
                set(selectedProfiler.allProfilers.get(selection));
                selection = 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears only the selected history, since the base profiler and its history stay the same.
     */
    private static void set(Debug.Profiler profiler) {
        selectedProfiler = profiler;
        resetFrametimes();
    }

    public static void render(FontRenderer fontRenderer) {
        // Records before drawing, so the graphs include the current frame.
        frametimes[pos] = selectedProfiler.time;
        baseframetimes[pos] = Debug.baseProfiler.time;
        pos++;
        if (pos >= frametimes.length) {
            pos = 0;
        }
        int w = Display.getWidth();
        int h = Display.getHeight();
        // Orthographic pixel coordinates with the origin at the top left and y growing downward.
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, w, h, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        Tessellator tessellator = Tessellator.instance;
        // Puts a second 512-wide graph flush against the right edge.
        int x = w - frametimes.length;
        int y = h;
        if (selectedProfiler != Debug.baseProfiler) {
            // The base graph is drawn only when the window is wider than both graphs (1024 px), so
            // the two never overlap.
            if (w > frametimes.length + baseframetimes.length) {
                drawFrameTimes(tessellator, x, y, baseframetimes);
            }
            drawFrameTimes(tessellator, 0, y, frametimes);
        } else {
            drawFrameTimes(tessellator, 0, y, baseframetimes);
        }
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
        int lineHeight = 8;
        // The text sits right of the left graph and is raised so the header and one line per child
        // fit above the bottom at double scale; e.g. 3 children give y = h - 4 * 8 * 2 = h - 64.
        // The next call's glLoadIdentity undoes this translate and scale.
        x = frametimes.length;
        y = h - (selectedProfiler.allProfilers.size() + 1) * lineHeight * 2;
        GL11.glTranslated(x, y, 0);
        x = 0;
        y = 0;
        GL11.glScaled(2, 2, 2);
        int fps = Debug.getFps();
        if (fps >= 0) {
            fontRenderer.drawString("fps: " + fps, x, y - 2 * lineHeight, 0xFFFFFFFF);
        }
        // getAvgTime returns microseconds, so dividing by 1000.0 shows milliseconds.
        fontRenderer.drawString("avg: " + getAvgTime(frametimes) / 1000.0 + " ms", x, y - lineHeight, 0xFFFFFFFF);
        fontRenderer.drawString(selectedProfiler.name + ": ", x, y, 0xFFFFFFFF);
        for (int i = 0; i < selectedProfiler.allProfilers.size(); i++) {
            Debug.Profiler profiler = selectedProfiler.allProfilers.get(i);
            int color = 0xFFFFFFFF;
            if (i == selection) {
                color = 0xFF00FFFF;
            }
            fontRenderer.drawString(i + ": " + profiler.name, x, y + (i + 1) * lineHeight, color);
        }
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Skips empty or cleared slots (zero or less) and truncates each sample to whole microseconds
     * before summing; e.g. 2,500,000 and 1,500,000 give (2500 + 1500) / 2 = 2000. Returns 1 when
     * nothing is recorded, which avoids dividing by zero.
     */
    private static long getAvgTime(long[] frametimes) {
        long avg = 0;
        int count = 0;
        for (int i = 0; i < frametimes.length; i++) {
            long time = frametimes[i];
            if (time <= 0) continue;
            avg += frametimes[i] / 1000;
            count++;
        }
        if (count == 0) return 1;
        avg /= count;
        return avg;
    }

    private static void drawFrameTimes(Tessellator tessellator, int x, int y, long[] frametimes) {
        // Heights of the 60 and 30 FPS frame budgets, 83 and 166 px at the default scale; the two
        // translucent bands overlap, so the region under the 60 FPS line is darker.
        int h1 = 16666666 / scale;
        int h2 = 33333333 / scale;
        tessellator.startDrawingQuads();
        tessellator.setColorRGBA(0, 0, 0, 127);
        drawRectangle(tessellator, x, y - h2, frametimes.length, h2);
        drawRectangle(tessellator, x, y - h1, frametimes.length, h1);
        tessellator.setColorOpaque_I(0xFFFFFF);
        for (int i = 0; i < frametimes.length; i++) {
            // Distance from the oldest sample: with pos = 10, slot 10 gives 0 (black) and slot 9,
            // the newest, gives 511/512; squaring makes older bars fade faster.
            float brightness = (float)((i - pos) & (frametimes.length - 1)) / frametimes.length;
            brightness *= brightness;
            int b = MathHelper.clamp((int)(brightness * 255F), 0, 255);
            tessellator.setColorOpaque_I(b << 16 | b << 8 | b);
            int time = (int)(frametimes[i] / scale);
            drawRectangle(tessellator, x + i, y - time, 1, time);
        }
        // Red line at 50 ms, 250 px at the default scale.
        int tickLagHeight = (int) (50000000D / scale);
        tessellator.setColorOpaque_I(0xFF0000);
        drawRectangle(tessellator, x, y - tickLagHeight, frametimes.length, 1);
        Minecraft mc = Minecraft.getMinecraft(Minecraft.class);
        // Green line at the frame time for the monitor refresh rate under vsync, otherwise for the
        // custom FPS limit; e.g. 144 gives 6,944,444 ns / 200,000 = 34 px.
        if (mc.gameSettings.customFpsLimit.value > 0 || mc.gameSettings.enableVsync.value) {
            tessellator.setColorOpaque_I(0x00FF00);
            int fps = 0;
            if(mc.gameSettings.enableVsync.value) {
            	fps = mc.gameWindow.getFrequency();
            } else {
            	fps = mc.gameSettings.customFpsLimit.value;
            }
            
            int frameLagHeight = (int) ((1000D / fps) * 1000D * 1000D / scale);
            drawRectangle(tessellator, x, y - frameLagHeight, frametimes.length, 1);
        }

        // Every quad above is submitted in this one batch.
        tessellator.draw();
    }

    private static void drawRectangle(Tessellator tessellator, int x, int y, int w, int h) {
        // Corners go clockwise on screen, starting at the top left.
        tessellator.addVertex(x, y, 0);
        tessellator.addVertex(x + w, y, 0);
        tessellator.addVertex(x + w, y + h, 0);
        tessellator.addVertex(x, y + h, 0);
    }

    /**
     * Only the selected profiler's history is cleared, so the new selection starts from an empty
     * graph.
     */
    private static void resetFrametimes() {
        for (int i = 0; i < frametimes.length; i++) {
            frametimes[i] = 0;
        }
    }

    public static void dontRender() {
    }
}
