/*
 * One row of the language list: a tag, its Locale and a name to sort by.
 */
package unnamed;

import java.util.Locale;

public
final class LanguageItem {
    public final String code;
    public final Locale locale;
    public final String sortKey;

    /**
     * Builds the label row. Only this constructor leaves locale null, because tagToLocale never
     * returns null.
     */
    public
    LanguageItem() {
        code = "";
        locale = null;
        sortKey = "";
    }

    public
    LanguageItem(String code) {
        this.code = code;
        this.locale = LocaleManager.tagToLocale(code);
        this.sortKey = LanguageNames.getName(this.code);
    }

    public final boolean hasNoLocale() {
        return locale == null;
    }
}
