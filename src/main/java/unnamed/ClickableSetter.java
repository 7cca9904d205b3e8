/*
 * View visitor that sets each visited view's clickable flag to the value fixed at construction.
 */
package unnamed;

import android.view.View;

final class ClickableSetter implements ViewVisitor<View> {
    private final boolean clickable;

    ClickableSetter(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public final void accept(View view) {
        view.setClickable(this.clickable);
    }
}
