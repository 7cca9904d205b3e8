package unnamed;

/**
 * Notified when tabs are added, removed, moved or swapped.
 */
public interface TabListener {
    void onTabAdded(Tab tab);

    void onTabRemoved(Tab tab);

    void onTabMoved(Tab tab, int index, boolean flag);

    void onTabSwapped(Tab tab, Tab otherTab);
}
