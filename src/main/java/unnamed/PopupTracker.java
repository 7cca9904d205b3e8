package unnamed;

import java.util.HashSet;
import java.util.Set;

/** The popups (bottom sheets, anchored popups) that are showing now. */
public final class PopupTracker {
    private final Set<Object> shown = new HashSet<>();

    public void setPopupShown(Object popup, boolean isShown) {
        if (isShown) {
            shown.add(popup);
        } else {
            shown.remove(popup);
        }
    }

    public void setPopupShowing(Object popup, boolean isShown) {
        setPopupShown(popup, isShown);
    }
}
