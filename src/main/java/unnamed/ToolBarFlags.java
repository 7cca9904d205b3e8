/*
 * Four booleans describing toolbar contents, compared by value over all four fields. isActive is
 * true when a badge or an action is present; header and footer do not count.
 */
package unnamed;

public final class ToolBarFlags {
    public boolean hasHeader;
    public boolean hasFooter;
    public boolean hasBadge;
    public boolean hasAction;

    private ToolBarFlags() {
    }

    public ToolBarFlags(byte b) {
        this();
    }

    public final boolean isActive() {
        return this.hasBadge || this.hasAction;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || (this.getClass() != o.getClass())) {
            return false;
        } else {
            ToolBarFlags toolBarFlags = (ToolBarFlags) o;
            return this.hasHeader == toolBarFlags.hasHeader && this.hasFooter == toolBarFlags.hasFooter && this.hasBadge == toolBarFlags.hasBadge && this.hasAction == toolBarFlags.hasAction;
        }
    }

    @Override
    public final int hashCode() {
        // hashCode folds the flags as base-31 digits: header alone gives 29791, and all four set
        // gives 29791+961+31+1 = 30784.
        int num = this.hasHeader ? 1 : 0;
        num = 31 * num + (this.hasFooter ? 1 : 0);
        num = 31 * num + (this.hasBadge ? 1 : 0);
        num = num * 31 + (this.hasAction ? 1 : 0);
        return num;
    }
}
