/*
 * Click listener for the cinema screen's back button; each click dismisses the owning
 * CinemaFragment.
 */
package unnamed;

import android.view.View;

final class CinemaBackClickListener implements View.OnClickListener {
    private final CinemaFragment owner;

    CinemaBackClickListener(CinemaFragment cinemaFragment) {
        this.owner = cinemaFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
