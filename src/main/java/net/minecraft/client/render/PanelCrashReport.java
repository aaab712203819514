/*
 * Builds an AWT panel for a crash. The exception's stack trace is printed into a string, and a
 * read-only, monospaced, vertically scrolling text area holds the description, the exception and
 * that trace. The text area fills the panel.
 */
package net.minecraft.client.render;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.PrintWriter;
import java.io.StringWriter;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UnexpectedThrowable;

/**
 * Shows what went wrong: the description, the error and its stack trace.
 */
public class PanelCrashReport extends Panel {
	public PanelCrashReport(Minecraft minecraft, UnexpectedThrowable unexpectedThrowable, int cause) {
		StringWriter trace = new StringWriter();
		// Printing into a StringWriter keeps the trace as text for the area instead of sending it
		// to the console.
		unexpectedThrowable.exception.printStackTrace(new PrintWriter(trace));

		TextArea text = new TextArea("The game crashed.\n\n" + unexpectedThrowable.description + "\n\n"
				+ "Cause: " + unexpectedThrowable.exception + "\n\n" + trace, 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		setLayout(new BorderLayout());
		// With BorderLayout, the centre slot stretches the text area over the whole panel.
		add(text, BorderLayout.CENTER);
	}
}
