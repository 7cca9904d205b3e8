package unnamed;

/**
 * Posted when the number of tabs changes: the normal and private counts, their total and the
 * pinned ones.
 */
public class TabCountChangedEvent {
    public final int normalTabs;
    public final int privateTabs;
    public final int pinned;
    public final int total;
    public final int count;
    public final int tabCount;
    public final int privateTabCount;

    public TabCountChangedEvent(int normalTabs, int privateTabs, int pinned) {
        this.normalTabs = normalTabs;
        this.privateTabs = privateTabs;
        this.pinned = pinned;
        this.total = normalTabs + privateTabs;
        this.count = total;
        this.tabCount = normalTabs;
        this.privateTabCount = privateTabs;
    }
}
