package unnamed;

import android.view.View;

/**
 * The click listener of the overlay that covers the chooser once an ad is chosen: it takes the
 * taps, so that no card is chosen a second time while the chooser goes away.
 */
final class ChooserClickListener implements View.OnClickListener {
    final ChooseYourOwnAdView chooser;

    ChooserClickListener(ChooseYourOwnAdView chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View view) {
    }
}
