/*
 * Adapter item for the retry spinner; all instances share one view type, taken from IdGenerator
 * when the class loads.
 */
package unnamed;

public final class SpinnerItem2 extends AdapterItem {

    public static final int VIEW_TYPE = IdGenerator.nextId();
    final SpinnerRetryListener callback;

    public SpinnerItem2(SpinnerRetryListener callback) {
        this.callback = callback;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
