/*
 * Each option is declared as a field and also listed in options, which both loading and saving
 * walk. Loading matches the text before a line's first colon against each option's name and parses
 * the rest with that option's parser. Saving writes every listed option back in list order,
 * replacing the file.
 */
package net.minecraft.client.option;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The client's settings, read from an options file of "name:value" lines when created and written
 * back by saveOptions. A missing file leaves the defaults; a line that can't be read is skipped.
 */
public class GameSettings {
	/** 0 picks the largest scale that fits. */
	public final Option<Integer> guiScale = new Option<>("guiScale", 0, Integer::parseInt);
	/** 0 means no limit. */
	public final Option<Integer> customFpsLimit = new Option<>("customFpsLimit", 0, Integer::parseInt);
	/**
	 * limitFramerate only sleeps while this is false.
	 */
	public final Option<Boolean> enableVsync = new Option<>("enableVsync", true, Option::parseBoolean);
	public final Option<Boolean> fullscreen = new Option<>("fullscreen", false, Option::parseBoolean);
	public final Option<Boolean> borderlessFullscreen = new Option<>("borderlessFullscreen", false, Option::parseBoolean);
	public final Option<Boolean> controllerSwapAB = new Option<>("controllerSwapAB", false, Option::parseBoolean);
	public final Option<Boolean> controllerSwapXY = new Option<>("controllerSwapXY", false, Option::parseBoolean);
	public final Option<Boolean> controllerSwapShoulderButtons = new Option<>("controllerSwapShoulderButtons", false, Option::parseBoolean);
	public final Option<Float> controllerDeadzoneLeft = new Option<>("controllerDeadzoneLeft", 0.15f, Float::parseFloat);
	public final Option<Float> controllerDeadzoneRight = new Option<>("controllerDeadzoneRight", 0.15f, Float::parseFloat);
	public final Option<Float> controllerMenuSensitivity = new Option<>("controllerMenuSensitivity", 0.5f, Float::parseFloat);
	/** The name of the chosen controller; empty for keyboard. */
	public final Option<String> selectedController = new Option<>("selectedController", "", text -> text);

	/**
	 * Only options in this list are read or written, and its order is the order of the saved file.
	 */
	private final List<Option<?>> options = List.of(guiScale, customFpsLimit, enableVsync, fullscreen, borderlessFullscreen,
			controllerSwapAB, controllerSwapXY, controllerSwapShoulderButtons, controllerDeadzoneLeft, controllerDeadzoneRight,
			controllerMenuSensitivity, selectedController);

	private final File optionsFile;

	public GameSettings(File optionsFile) {
		this.optionsFile = optionsFile;
		loadOptions();
	}

	public void loadOptions() {
		if (!this.optionsFile.exists()) {
			return;
		}
		try {
			for (String line : Files.readAllLines(this.optionsFile.toPath(), StandardCharsets.UTF_8)) {
				// For guiScale:3 the colon is at 8, giving the name guiScale and the text 3.
				// Everything after the first colon is the value, so a controller name may itself
				// contain colons.
				int colon = line.indexOf(':');
				for (Option<?> option : this.options) {
					// A line with no colon gives -1 and one starting with a colon gives an empty
					// name; colon > 0 skips both. When a name appears twice, the later line wins.
					if (colon > 0 && option.name.equals(line.substring(0, colon))) {
						try {
							option.load(line.substring(colon + 1));
						} catch (RuntimeException e) {
							System.out.println("Skipping option line: " + line);
						}
					}
				}
			}
		} catch (IOException e) {
			System.out.println("Failed to load options: " + e);
		}
	}

	public void saveOptions() {
		try (PrintWriter writer = new PrintWriter(this.optionsFile, StandardCharsets.UTF_8)) {
			for (Option<?> option : this.options) {
				// Values are written by string conversion, so a boolean is written as true or
				// false, which parseBoolean reads back.
				writer.println(option.name + ":" + option.value);
			}
		} catch (IOException e) {
			System.out.println("Failed to save options: " + e);
		}
	}
}
