/*
 * Click handler that posts a ShowMenuOperation followed by a MENU NavigationEvent on the event
 * bus, in that order.
 */
package unnamed;

import android.view.View;

final class MenuButtonListener implements android.view.View.OnClickListener {
    private final NavigationBarView owner;

    MenuButtonListener(NavigationBarView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        EventBus.post(new ShowMenuOperation());
        EventBus.post(new NavigationEvent(NavigationAction.MENU));
    }
}
