package unnamed;

/**
 * A row that says something is loading; label is the string resource it shows.
 */
public final class LoadingLabelItem extends AdapterItem {
    /** Assigned once per process by IdGenerator, so it differs from other item types. */
    static final int VIEW_TYPE = IdGenerator.nextId();

    final int label;

    LoadingLabelItem(int label) {
        this.label = label;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
