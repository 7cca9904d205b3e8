package unnamed;

/**
 * What the user did with the low-storage sheet of the downloads screen, as reported to the stats
 * (a Category3 value).
 */
public enum SheetAction {
    SELECTION_ENTERED(Category3.VALUE_0),
    SELECTION_ABANDONED(Category3.VALUE_1),
    SELECTION_DESELECTED(Category3.VALUE_2);

    public final Category3 category;

    SheetAction(Category3 category) {
        this.category = category;
    }
}
