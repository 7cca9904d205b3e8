/*
 * Drives the chooser's countdown display and, when time runs out, selects an ad on the user's
 * behalf. The chooser and its progress row are held weakly, so ticks and the finish become no-ops
 * once they are gone. onTimerTick moves the progress bar and label. onTimerFinished picks the
 * default ad or a fallback and runs the same selection sequence as a card tap, including the
 * choiceMade check, so it does nothing if a tap already won.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class CountdownTimerListener implements CountdownTimerCallback {

  private final WeakReference<ChooseYourOwnAdView> chooserRef;
  private final WeakReference<ProgressLabelRow> playerRef;
  private final ChooseAdData adData;
  private int timeoutSeconds;

  public CountdownTimerListener(final ChooseYourOwnAdView chooser, final ChooseAdData adData,
      final int timeoutSeconds) {
    this.chooserRef = new WeakReference<ChooseYourOwnAdView>(chooser);
    this.playerRef = new WeakReference<ProgressLabelRow>(chooser.playerView);
    this.adData = adData;
    this.timeoutSeconds = timeoutSeconds;
  }

  @Override
  public void onTimerFinished() {
    if (chooserRef.get() != null) {
      final LinearLayout cardsContainer = chooserRef.get().cardContainer;
      // defaultAdIndex must name an existing card, since the card at that index is read without a
      // range check.
      int index = adData.settings.defaultAdIndex;
      // A default ad that was already completed gives way to the first one not yet completed.
      if (((ChoiceCardView) cardsContainer.getChildAt(index)).completed) {
        // Example: if default card 1 is completed and card 0 is not, index becomes 0; if every
        // card is completed, no match is found and index stays at the default.
        for (int i = 0; i < cardsContainer.getChildCount(); ++i) {
          final ChoiceCardView card = (ChoiceCardView) cardsContainer.getChildAt(i);
          if (!card.completed) {
            index = i;
            break;
          }
        }
      }
      final ChooseYourOwnAdView chooser = chooserRef.get();
      // The ad is taken from adData by the same index as the card, which lines up because cards
      // were added in the order of ads.
      final ChoiceAd ad = adData.ads.get(index);
      if (!chooser.choiceMade) {
        chooser.choiceMade = true;
        chooser.countdownTimer.cancel();
        if (chooser.viewabilityHelper != null) {
          chooser.viewabilityHelper.stop();
        }
        final View gestureOverlay = new View(chooser.getContext());
        gestureOverlay.setOnClickListener(new ChooserClickListener(chooser));
        chooser.addView(gestureOverlay,
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final AdSelectionData selectionData = new AdSelectionData();
        for (int i = 0; i < chooser.cardContainer.getChildCount(); ++i) {
          final ChoiceCardView card = (ChoiceCardView) chooser.cardContainer.getChildAt(i);
          if (card.ad == ad) {
            selectionData.selectedAdIndex = i;
          }
          card.deactivate();
        }
        final String clientToken = ad.clientToken;
        // Example: for a 5-second timer with secondsLeft at 0, elapsed and countdown are both
        // 5000.
        selectionData.elapsedMs = (chooser.timeoutSeconds - chooser.countdownTimer.secondsLeft) * 1000;
        selectionData.countdownMs = chooser.timeoutSeconds * 1000;
        selectionData.adCount = chooser.adData.ads.size();
        selectionData.timedOut = chooser.countdownTimer.isTimedOut();
        selectionData.defaultAdIndex = chooser.adData.settings.defaultAdIndex;
        final Map<String, String> logData = new HashMap<>();
        chooser.viewabilityHelper.fillViewabilityData(logData);
        logData.put("touch", JsonUtil.toJson(chooser.touchTracker.toMap()));
        final HashMap<String, String> nonSharedDataMap = new HashMap<>();
        nonSharedDataMap.put("is_timeout", Boolean.toString(selectionData.timedOut));
        nonSharedDataMap.put("ad_count", Integer.toString(selectionData.adCount));
        nonSharedDataMap.put("default_ad_index", Integer.toString(selectionData.defaultAdIndex));
        nonSharedDataMap.put("selected_ad_index", Integer.toString(selectionData.selectedAdIndex));
        nonSharedDataMap.put("elapsed_time_from_timer_ms",
            Integer.toString(selectionData.elapsedMs));
        nonSharedDataMap.put("countdown_time_ms", Integer.toString(selectionData.countdownMs));
        final String data = JsonUtil.toJson(nonSharedDataMap);
        logData.put("ad_selection", data);
        logData.put("is_cyoa", Boolean.TRUE.toString());
        chooser.eventBus.logSelection(clientToken, logData);
        ad.rewardData = chooser.adData.rewardData;
        ad.applySharedSettings(chooser.adData.sharedSettings);
        ViewUtils.clearViewState(chooser);
        ViewUtils.detachFromParent(chooser);
        chooser.adViewListener
            .onOptionSelected(RewardedVideoEventType.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD.eventName,
                new ChosenAdEvent(ad));
        if (chooser.activityRef != null && chooser.activityRef.get() != null) {
          chooser.activityRef.get().b(chooser.backPressListener);
        }
      }
    }
  }

  @Override
  public void onTimerTick(final int secondsRemaining) {
    final ProgressLabelRow playerView = playerRef.get();
    if (playerView != null) {
      playerView
          .setProgress((timeoutSeconds - secondsRemaining) * 100 / timeoutSeconds);
      playerView.setLabel(adData.texts.formatCountdown(String.valueOf(secondsRemaining)));
    }
  }
}
