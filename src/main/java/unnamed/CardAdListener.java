/*
 * Relays a card's ad-details events back to the chooser and to that card, both held weakly, so a
 * collected view turns each callback into a no-op. onFinished pauses the card pulses and sets
 * wasPaused, which keeps onResume from restarting the countdown. onScreenChanged records the
 * card's outcome, and onVisibilityChanged clears that flag and then either shuts down every card
 * or resumes the pulses.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class CardAdListener implements ClickData {

  final WeakReference<ChooseYourOwnAdView> chooserRef;
  final WeakReference<ChoiceCardView> cardRef;

  CardAdListener(final ChooseYourOwnAdView chooser, final ChoiceCardView card) {
    chooserRef = new WeakReference<>(chooser);
    cardRef = new WeakReference<>(card);
  }

  @Override
  public void onFinished() {
    final ChooseYourOwnAdView eventBus = chooserRef.get();
    if (eventBus != null) {
      eventBus.wasPaused = true;
      eventBus.setCardsPaused(true);
    }
  }

  @Override
  public void onScreenChanged(final AdInfo info, final AdAction action) {
    if (cardRef.get() != null) {
      final ChoiceCardView card = cardRef.get();
      // completed is the flag read by the timeout fallback and by the all-finished check below.
      card.completed = true;
      card.lastInfo = info;
      card.lastAction = action;
      card.showResult(info, action);
    }
  }

  @Override
  public void onVisibilityChanged(final boolean visible) {
    if (chooserRef.get() != null) {
      chooserRef.get().wasPaused = false;
      if (visible) {
        final ChooseYourOwnAdView chooser = chooserRef.get();
        // Example: with two cards, one completed and one not, allFinished ends false and no end
        // event fires, though both cards are still deactivated.
        boolean allFinished = true;
        for (int i = 0; i < chooser.cardContainer.getChildCount(); ++i) {
          final ChoiceCardView card = (ChoiceCardView) chooser.cardContainer.getChildAt(i);
          allFinished &= card.completed;
          card.deactivate();
        }
        if (allFinished && chooser.adViewListener != null) {
          chooser.adViewListener.onAction(RewardedVideoEventType.REWARDED_VIDEO_END_ACTIVITY.eventName);
        }
      } else {
        chooserRef.get().setCardsPaused(false);
      }
    }
  }
}
