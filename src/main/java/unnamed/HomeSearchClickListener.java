/*
 * Forwards each click on the home/search view to its owning HomeSearchButton's onHomeSearchClick.
 */
package unnamed;

import android.view.View;

final class HomeSearchClickListener implements View.OnClickListener {
    private final HomeSearchButton owner;

    HomeSearchClickListener(HomeSearchButton owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View v) {
        owner.onHomeSearchClick();
    }
}
