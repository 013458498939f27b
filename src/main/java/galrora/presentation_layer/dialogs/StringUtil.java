package galrora.presentation_layer.dialogs;

import java.util.StringTokenizer;

public class StringUtil {

    /**
     * Retourne la première lettre de chaque mot, les mots étant séparés par des espaces.
     */
    public static String getWordsInitials(String string) {
        // Splits on spaces only, so runs of spaces give no empty tokens: "a  b" gives "ab". Tabs
        // stay inside words, and blank input gives "".
        StringTokenizer token = new StringTokenizer(string, " ");
        String initials = "";
        while (token.hasMoreTokens()) {
            initials += token.nextToken().substring(0, 1);
        }
        return initials;
    }
}
