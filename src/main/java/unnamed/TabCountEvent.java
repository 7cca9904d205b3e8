/*
 * Carries a tab and the number of items counted for it in one batch from TabCounterTask.
 */
package unnamed;

public class TabCountEvent {
    public final int count;
    public final Tab tab;

    TabCountEvent(Tab tab, int count) {
        this.tab = tab;
        this.count = count;
    }
}
