package unnamed;

import android.content.Context;

/** Wraps the tab model together with the gallery's placeholder tab. */
public final class TabModelHolder {
    public final TabManager2 tabModel;
    final Tab placeholderTab;

    /**
     * The placeholder is not in the tab list, so it gets its own index.
     */
    public final int indexOfTab (Tab match) {
        UiThreads.init();
        if (match == this.placeholderTab) {
            return getPlaceholderIndex();
        } else {
            return this.tabModel.tabs.indexOf(match);
        }
    }

    public final Tab getSelectedTab () {
        UiThreads.init();
        return this.tabModel.currentTab;
    }

    public final Tab getTabAt(int index) {
        UiThreads.init();
        int placeholderIndex = getPlaceholderIndex();
        return (index == placeholderIndex ? placeholderTab : this.tabModel.tabs.get(index));
    }

    /**
     * @return the index at which the placeholder tab is shown.
     */
    public final int getPlaceholderIndex() {
        UiThreads.init();
        return this.tabModel.getCount();
    }

    /**
     * Returns the number of entries in the gallery; the placeholder is counted
     * unless there are fewer normal tabs than its index.
     */
    public final int getTotalCount() {
        UiThreads.init();
        int placeholderIndex = getPlaceholderIndex();
        UiThreads.init();
        // When the normal count reaches the placeholder index, one more entry is counted for the
        // placeholder.
        boolean showNewTab = getNormalCount() < getPlaceholderIndex();
        if (!showNewTab) {
            placeholderIndex++;
        }

        return placeholderIndex;
    }

    /** The number of entries in the gallery (the same as getTotalCount). */
    public final int getCount() {
        return getTotalCount();
    }

    /** The gallery index of the selected tab. */
    public final int getSelectionIndex() {
        return indexOfTab(getSelectedTab());
    }

    /** Keeps an index inside the gallery (0 for an empty one). */
    public final int resolveIndex(int index) {
        return Math.max(0, Math.min(index, getTotalCount() - 1));
    }

    /** The index of the top of the stack: the placeholder, after the normal tabs. */
    public final int getTopIndex() {
        return getPlaceholderIndex();
    }

    /** The gallery index at which the tab shows. */
    public final int selectTab(Tab tab) {
        return indexOfTab(tab);
    }

    /**
     * @return number of normal tabs.
     */
    public final int getNormalCount() {
        UiThreads.init();
        return this.tabModel.getCount(BrowsingMode.Default);
    }

    TabModelHolder (Context context, Bounds viewport) {
        this.tabModel = AppContext.getTabManager();
        this.placeholderTab = new NoOpTab(context, viewport);
    }
}
