package unnamed;

/**
 * An item shown by {@link ItemAdapter}: provides the view type used to pick its holder
 * and a stable id that identifies it.
 */
public interface StableIdItem {

    int getViewType();
    /**
     * ItemAdapter compares it with equals, and the item held by a bound holder must return a
     * non-null value.
     */
    String getStableId();
}
