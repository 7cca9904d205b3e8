/*
 * Reasons to hide the bottom toolbar, each carrying two flags that decide whether a visibility
 * change may animate while the reason applies.
 */
package unnamed;

public enum ToolBarHideReason {
    FULLSCREEN(false),
    TAB_GALLERY(true),
    KEYBOARD;

    public final boolean hidesWhenVisible;
    public final boolean hidesWhenHidden;

    ToolBarHideReason() {
        this.hidesWhenVisible = true;
        this.hidesWhenHidden = false;
    }

    /**
     * With one argument both flags share its value, so FULLSCREEN never allows animation and
     * TAB_GALLERY always does.
     */
    ToolBarHideReason(boolean hidesWhenVisible) {
        this.hidesWhenVisible = hidesWhenVisible;
        this.hidesWhenHidden = this.hidesWhenVisible;
    }
}
