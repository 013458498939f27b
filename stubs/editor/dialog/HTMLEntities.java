// Stand-in for the maker's editor library: escaping of text into XHTML entities.
package editor.dialog;

/**
 * Escapes plain text for an XHTML 1.0 page whose DTD declares the W3C named entities.
 */
public class HTMLEntities {

	/** XHTML names of the Latin-1 characters 160 to 255, in order. */
	private static final String[] LATIN1 = {
		"nbsp", "iexcl", "cent", "pound", "curren", "yen", "brvbar", "sect",
		"uml", "copy", "ordf", "laquo", "not", "shy", "reg", "macr",
		"deg", "plusmn", "sup2", "sup3", "acute", "micro", "para", "middot",
		"cedil", "sup1", "ordm", "raquo", "frac14", "frac12", "frac34", "iquest",
		"Agrave", "Aacute", "Acirc", "Atilde", "Auml", "Aring", "AElig", "Ccedil",
		"Egrave", "Eacute", "Ecirc", "Euml", "Igrave", "Iacute", "Icirc", "Iuml",
		"ETH", "Ntilde", "Ograve", "Oacute", "Ocirc", "Otilde", "Ouml", "times",
		"Oslash", "Ugrave", "Uacute", "Ucirc", "Uuml", "Yacute", "THORN", "szlig",
		"agrave", "aacute", "acirc", "atilde", "auml", "aring", "aelig", "ccedil",
		"egrave", "eacute", "ecirc", "euml", "igrave", "iacute", "icirc", "iuml",
		"eth", "ntilde", "ograve", "oacute", "ocirc", "otilde", "ouml", "divide",
		"oslash", "ugrave", "uacute", "ucirc", "uuml", "yacute", "thorn", "yuml" };

	/**
	 * Replaces &amp; &lt; &gt; and &quot; and every non-ASCII character by an entity: a named one
	 * for Latin-1 (&amp;eacute;), a numeric one (&amp;#8364;) otherwise. Other characters,
	 * line breaks included, are kept.
	 */
	public static String htmlentities(String text) {
		StringBuilder out = new StringBuilder(text.length());
		text.codePoints().forEach(c -> {
			if (c == '&') {
				out.append("&amp;");
			} else if (c == '<') {
				out.append("&lt;");
			} else if (c == '>') {
				out.append("&gt;");
			} else if (c == '"') {
				out.append("&quot;");
			} else if (c >= 160 && c <= 255) {
				out.append('&').append(LATIN1[c - 160]).append(';');
			} else if (c > 127) {
				out.append("&#").append(c).append(';');
			} else {
				out.appendCodePoint(c);
			}
		});
		return out.toString();
	}
}
