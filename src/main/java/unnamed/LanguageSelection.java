/*
 * Bus event posted by LanguageFragment.commitLanguage with the fragment and the kind of language
 * choice.
 */
package unnamed;

public class LanguageSelection {
    final LanguageFragment fragment;
    public final LanguageChoice language;

    LanguageSelection(LanguageFragment fragment, LanguageChoice language) {
        this.fragment = fragment;
        this.language = language;
    }
}
