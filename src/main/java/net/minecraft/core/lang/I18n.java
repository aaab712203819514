/*
 * Loads one lazily created Properties table from a classpath lang file and looks keys up in it.
 */
package net.minecraft.core.lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Translates keys with the lang file /lang/en_US.lang; an unknown key comes back as itself.
 */
public class I18n {
	private static I18n instance;

	private final Properties translations = new Properties();

	/**
	 * A missing resource leaves the table empty, so every key translates to itself; a read error
	 * is printed and has the same effect.
	 */
	private I18n(String langFile) {
		try (InputStream stream = I18n.class.getResourceAsStream(langFile)) {
			if (stream != null) {
				// Read as UTF-8, since Properties.load on a raw stream would assume ISO-8859-1.
				this.translations.load(new InputStreamReader(stream, StandardCharsets.UTF_8));
			}
		} catch (IOException e) {
			System.out.println("Could not read lang file " + langFile + ": " + e);
		}
	}

	/**
	 * The first call loads the file; later calls reuse that instance.
	 */
	public static I18n getInstance() {
		if (instance == null) {
			instance = new I18n("/lang/en_US.lang");
		}
		return instance;
	}

	public String translateKey(String key) {
		return this.translations.getProperty(key, key);
	}
}
