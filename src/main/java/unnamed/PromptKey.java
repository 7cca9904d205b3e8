/*
 * Identifies which prompt a stored prompt was fetched for: a prompt id plus a country and
 * language. PromptStore compares the stored key with one built from the current config and locale
 * to decide whether a refetch is needed. Equality and hashing cover all three fields.
 */
package unnamed;

import java.util.Locale;

public final class PromptKey {
    public final int promptId;
    public final String country;
    public final String language;

    public PromptKey(int newPromptId, String newCountry, String newLanguage) {
        promptId = newPromptId;
        // Country and language must be non-null. Lowercasing with Locale.US makes comparisons
        // ignore case without locale-specific rules such as the Turkish dotless i.
        country = newCountry.toLowerCase(Locale.US);
        language = newLanguage.toLowerCase(Locale.US);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PromptKey key = (PromptKey) obj;
        return promptId == key.promptId && country.equals(key.country) && language.equals(key.language);
    }

    @Override
    public final int hashCode() {
        // Computes (promptId * 31 + country hash) * 31 + language hash, over the same fields
        // equals compares.
        int i = this.promptId * 31;
        String str = this.country;
        int result = (i + str.hashCode()) * 31;
        String str2 = this.language;
        return result + str2.hashCode();
    }
}
