/*
 * Holds the chooser but never uses it: a() returns true in every case.
 */
package unnamed;

final class ChooserBackPressListener implements com.facebook.ads.k {

  final ChooseYourOwnAdView chooser;

  ChooserBackPressListener(final ChooseYourOwnAdView chooser) {
    this.chooser = chooser;
  }

  @Override
  public boolean a() {
    return true;
  }
}
