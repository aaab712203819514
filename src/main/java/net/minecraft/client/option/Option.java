package net.minecraft.client.option;

import java.util.function.Function;

/**
 * One setting: its name in the options file and its value.
 */
public class Option<T> {
	public final String name;
	public T value;
	private final Function<String, T> parser;

	public Option(String name, T value, Function<String, T> parser) {
		this.name = name;
		this.value = value;
		this.parser = parser;
	}

	/**
	 * Sets the value from its text in the options file; throws when the text is no such value.
	 */
	public void load(String text) {
		this.value = this.parser.apply(text);
	}

	static boolean parseBoolean(String text) {
		if (!text.equals("true") && !text.equals("false")) {
			throw new IllegalArgumentException("Not a boolean: " + text);
		}
		return text.equals("true");
	}
}
