/*
 * Clickable span whose tap posts an ActionEvent with its action id on EventBus; the colors go to
 * ColorClickableSpan.
 */
package unnamed;

import android.view.View;

public final class ActionClickSpan extends ColorClickableSpan {
    private final int actionId;

    public ActionClickSpan(int linkColor, int highlightColor, int actionId) {
        super(linkColor, highlightColor);
        this.actionId = actionId;
    }

    @Override
    public final void onClick(View view) {
        EventBus.post(new ActionEvent(this.actionId));
    }
}
