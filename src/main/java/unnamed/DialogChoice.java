package unnamed;

/**
 * The answer a choice dialog reports to its ChoiceListener: the positive button, any other
 * button, or the dialog cancelled without a button.
 */
public final class DialogChoice {
    public static final int POSITIVE = 1;
    public static final int NEGATIVE = 2;
    public static final int CANCEL = 3;

    private DialogChoice() {
    }
}
