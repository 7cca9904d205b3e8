/*
 * On the chooser's first impression, stamps impressionTime and tags each card with its container
 * index under ad_intro_position. Each card is also marked shown and has onShown called, then the
 * countdown starts unless a choice was already made. Later calls find the impression logged and do
 * nothing.
 */
package unnamed;

final class ChooserImpressionLogger extends ImpressionListener {

  final ChooseYourOwnAdView chooser;

  ChooserImpressionLogger(final ChooseYourOwnAdView chooser) {
    this.chooser = chooser;
  }

  @Override
  public final void onImpression() {
    if (!chooser.touchTracker.isImpressionLogged()) {
      chooser.touchTracker.impressionTime = System.currentTimeMillis();
      for (int i = 0; i < chooser.cardContainer.getChildCount(); ++i) {
        if (chooser.cardContainer.getChildAt(i) instanceof ChoiceCardView) {
          final ChoiceCardView card = (ChoiceCardView) chooser.cardContainer.getChildAt(i);
          card.logExtras.put("ad_intro_position", String.valueOf(i));
          card.shown = true;
          card.onShown();
        }
      }
      if (!chooser.choiceMade) {
        chooser.countdownTimer.start();
      }
    }
  }
}
