// Stand-in for the maker's I18N library: labels and messages read from .properties bundles.
package I18N;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Gives the texts of the user interface in the chosen language. They are read from
 * {@code <bundle path>/i18n/label_<locale>.properties} (labels) and
 * {@code message_<locale>.properties} (messages), in UTF-8. A key with no text answers with the key
 * itself. A message placeholder is written {@code {name}} and filled from the map given to
 * {@link #getMessage(String, HashMap)}.
 */
public class I18nManager {

	private static I18nManager instance;

	private String bundlePath = ".";
	private Locale locale = Locale.getDefault();
	private Properties labels;
	private Properties messages;

	private I18nManager() {
	}

	public static synchronized I18nManager getInstance() {
		if (instance == null)
			instance = new I18nManager();
		return instance;
	}

	/** Sets the folder holding the i18n/ bundle folder (the software root). */
	public void setBundlePath(String dir) {
		bundlePath = dir;
	}

	public void setLocale(Locale l) {
		locale = l;
	}

	/** (Re)loads the label and message bundles for the current path and locale. */
	public synchronized void initialize() {
		labels = load("label");
		messages = load("message");
	}

	public String getLabel(String key) {
		return lookup(labelBundle(), key);
	}

	public String getMessage(String key) {
		return lookup(messageBundle(), key);
	}

	/** The message with every {@code {name}} replaced by the map's value for name. */
	public String getMessage(String key, HashMap map) {
		String text = getMessage(key);
		for (Object o : map.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			text = text.replace("{" + entry.getKey() + "}", String.valueOf(entry.getValue()));
		}
		return text;
	}

	private synchronized Properties labelBundle() {
		if (labels == null)
			initialize();
		return labels;
	}

	private synchronized Properties messageBundle() {
		if (messages == null)
			initialize();
		return messages;
	}

	private static String lookup(Properties bundle, String key) {
		if (key == null)
			return null;
		return bundle.getProperty(key, key);
	}

	/**
	 * Reads name_<locale>.properties, falling back to name_<language>.properties. A missing bundle
	 * gives an empty one (every key then answers with itself).
	 */
	private Properties load(String name) {
		Properties bundle = new Properties();
		File dir = new File(bundlePath, "i18n");
		for (String suffix : new String[] { locale.toString(), locale.getLanguage() }) {
			File file = new File(dir, name + "_" + suffix + ".properties");
			if (!file.isFile())
				continue;
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				bundle.load(reader);
				return bundle;
			} catch (IOException e) {
				System.err.println("I18nManager: cannot read " + file + ": " + e);
			}
		}
		System.err.println("I18nManager: no " + name + " bundle for locale " + locale + " in " + dir);
		return bundle;
	}
}
