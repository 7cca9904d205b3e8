package unnamed;

import android.content.SharedPreferences;

/**
 * Stores and reads the language choice in the LOCALIZE preferences file.
 */
public final class LanguageChoiceStore {
    /**
     * Saves the user's language choice
     *
     * @param userChoice User's language choice.
     */
    public static void saveLanguageChoice(final int userChoice) {
        // Preferences storing the user's language choice.
        final SharedPreferences pref = AppContext.getPreferences(PrefName.LOCALIZE);
        // The stored value is one less than the argument, so a choice of 3 is saved as 2. Readers
        // of "language_choice_state" must add 1 back. apply() writes in the background, so a read
        // straight after this call in another process may still see the old value.
        pref.edit().putInt("language_choice_state", userChoice - 1).apply();
    }
}
