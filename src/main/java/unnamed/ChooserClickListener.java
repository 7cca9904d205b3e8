package unnamed;

import android.view.View;

// Swallows clicks on the overlay that covers the chooser once a choice is made.
final class ChooserClickListener implements View.OnClickListener {

  final ChooseYourOwnAdView chooser;

  ChooserClickListener(final ChooseYourOwnAdView chooser) {
    this.chooser = chooser;
  }

  /**
   * Any listener makes the overlay clickable, so this empty body is enough to consume taps.
   */
  @Override
  public final void onClick(final View view) {
  }
}
