/*
 * Click handler that posts a new BooleanHolder and then a TABS NavigationEvent on the event bus,
 * in that order.
 */
package unnamed;

import android.view.View;

final class TabsButtonListener implements android.view.View.OnClickListener {
    private final NavigationBarView owner;

    TabsButtonListener(NavigationBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        EventBus.post(new BooleanHolder());
        EventBus.post(new NavigationEvent(NavigationAction.TABS));
    }
}
