package unnamed;

/**
 * Tells whether an internationalized host label could pass for another one: a label that mixes
 * letters of Latin with Cyrillic or Greek (for example a Cyrillic "а" among Latin letters) is
 * confusable, and is then shown in its ASCII (punycode) form.
 */
public final class HomographChecker {
    private HomographChecker() {
    }

    public static boolean isConfusable(String label) {
        boolean latin = false;
        boolean lookalike = false;
        for (int i = 0; i < label.length(); ) {
            int codePoint = label.codePointAt(i);
            i += Character.charCount(codePoint);
            if (!Character.isLetter(codePoint)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(codePoint);
            if (script == Character.UnicodeScript.LATIN) {
                latin = true;
            } else if (script == Character.UnicodeScript.CYRILLIC || script == Character.UnicodeScript.GREEK) {
                lookalike = true;
            }
        }
        return latin && lookalike;
    }
}
