/*
 * Model item for the suggestion card, carrying the action callback the controller attaches.
 */
package unnamed;

public final class SuggestionCardItem extends AdapterItem {
    /**
     * One id taken when the class initialises and shared by every instance; the view factory
     * matches on it.
     */
    public static final int viewType = IdGenerator.nextId();

    /**
     * Set by the controller and cleared on its detach; holders check it for null before calling.
     */
    CardActionCallback listener;

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
