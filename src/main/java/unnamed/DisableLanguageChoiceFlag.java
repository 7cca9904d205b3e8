/*
 * Declares "DisableLanguageChoiceScreen", a name string longer than the class name, constructed
 * with the boolean true.
 */
package unnamed;

public final class DisableLanguageChoiceFlag extends AbstractTitledItem {

    DisableLanguageChoiceFlag() {
        super("DisableLanguageChoiceScreen",
                "Disables language choice screen during startup.",
                "Prevents showing LanguageFragment on startup.",
                true);
    }
}
