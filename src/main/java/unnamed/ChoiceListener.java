/*
 * Receives the choice made in a ChoiceDialogFactory dialog as an int DialogChoice value.
 */
package unnamed;

public interface ChoiceListener {
    void onChoice(int choice);
}
