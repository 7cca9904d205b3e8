/*
 * Implemented by the activity hosting LanguageFragment; called once the language is committed.
 */
package unnamed;

public interface LanguageSelectionListener {

    void onLanguageCommitted();

}
