/*
 * Receives a choice dialog's result: whether it was confirmed, plus the chosen positions, which
 * are null when it was not confirmed.
 */
package unnamed;

public interface ChoiceDialogListener {
    void onSelectionChanged(boolean wasConfirmed, int[] selectedIndices);
}
