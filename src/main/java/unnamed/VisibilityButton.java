/*
 * ImageButton that records the last visibility passed through setVisibility in a public field.
 * setVisibilityState with pending false applies a visibility without recording it.
 */
package unnamed;

import android.widget.ImageButton;

public class VisibilityButton extends ImageButton {
    public int visibility;

    protected VisibilityButton() {
        super(null);
    }

    public final void setVisibilityState(int visibility, boolean pending) {
        super.setVisibility(visibility);
        if (pending) {
            this.visibility = visibility;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        this.setVisibilityState(visibility, true);
    }
}
