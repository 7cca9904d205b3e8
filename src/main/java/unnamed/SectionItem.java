/*
 * Header row for one sport's section that tracks an expanded flag and tells its bound listener
 * when the flag changes.
 */
package unnamed;

public final class SectionItem extends AdapterItem {
    public static final int VIEW_TYPE = IdGenerator.nextId();
    final String label;
    final Sport sport;
    boolean expanded;
    ExpandListener listener;

    SectionItem(Sport sport, String label) {
        this.sport = sport;
        this.label = label;
    }

    /**
     * The listener hears only real changes, but the flag is stored even with no listener so a
     * later bind can replay it.
     */
    final void setExpanded(boolean expanded) {
        if (this.expanded != expanded && listener != null) {
            if (expanded) {
                listener.expand();
            } else {
                listener.collapse();
            }
        }
        this.expanded = expanded;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
