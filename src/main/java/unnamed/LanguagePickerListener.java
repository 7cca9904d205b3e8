/*
 * Callback for a language pick from LanguagePickerDialog, or for its cancellation.
 */
package unnamed;

public interface LanguagePickerListener {

    void onSelected(LanguageOption suggestion);

    void onCancelled();
}
