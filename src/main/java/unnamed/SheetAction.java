package unnamed;

/**
 * What the user did with the low-storage sheet of the downloads screen, as reported to the stats
 * (a LowStorageAction value).
 */
public enum SheetAction {
    SELECTION_ENTERED(LowStorageAction.VALUE_0),
    SELECTION_ABANDONED(LowStorageAction.VALUE_1),
    SELECTION_DESELECTED(LowStorageAction.VALUE_2);

    public final LowStorageAction category;

    SheetAction(LowStorageAction category) {
        this.category = category;
    }
}
