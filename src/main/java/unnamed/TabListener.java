package unnamed;

/**
 * Notified when tabs are added, removed, moved or swapped. The tab manager calls each as its
 * listeners' bodies read them: onTabMoved(tab, index, flag) when the tab was added at index,
 * onTabAdded(tab) when the tab was taken out, and onTabSwapped(tab, otherTab) when the tab moved one
 * place past the other.
 */
public interface TabListener {
    void onTabAdded(Tab tab);

    void onTabRemoved(Tab tab);

    void onTabMoved(Tab tab, int index, boolean flag);

    void onTabSwapped(Tab tab, Tab otherTab);
}
