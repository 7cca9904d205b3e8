/*
 * Turns a tap on a choice card into the chooser's final selection, and feeds every touch on a card
 * into the chooser's touch tracker. A click counts only while its card isn't completed and
 * choiceMade is still false, so the first accepted tap wins and later taps or a timeout do
 * nothing. The selection stops the countdown and viewability checks and covers the chooser with a
 * full-size overlay. It then logs a selection record, detaches the chooser and hands the ad to the
 * callback.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

final class CardTouchListener implements View.OnClickListener, View.OnTouchListener {

  final WeakReference<ChooseYourOwnAdView> chooserRef;
  final WeakReference<ChoiceCardView> cardRef;

  public CardTouchListener(final ChooseYourOwnAdView chooser, final ChoiceCardView card) {
    chooserRef = new WeakReference<>(chooser);
    cardRef = new WeakReference<>(card);
  }

  @Override
  public final void onClick(final View view) {
    if (chooserRef.get() != null && cardRef.get() != null && !cardRef.get().completed) {
      final ChooseYourOwnAdView chooser = chooserRef.get();
      final ChoiceAd ad = cardRef.get().ad;
      if (!chooser.choiceMade) {
        chooser.choiceMade = true;
        // Cancelling first freezes secondsLeft, which the elapsed-time figure below is computed
        // from.
        chooser.countdownTimer.cancel();
        if (chooser.viewabilityHelper != null) {
          chooser.viewabilityHelper.stop();
        }
        // The overlay is added last, so it sits above the cards and takes any further taps.
        final View gestureOverlay = new View(chooser.getContext());
        gestureOverlay.setOnClickListener(new ChooserClickListener(chooser));
        chooser.addView(gestureOverlay,
            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final AdSelectionData selectionData = new AdSelectionData();
        for (int i = 0; i < chooser.cardContainer.getChildCount(); ++i) {
          final ChoiceCardView card = (ChoiceCardView) chooser.cardContainer.getChildAt(i);
          // A reference match gives the selected index; every card is deactivated whether it
          // matches or not.
          if (card.ad == ad) {
            selectionData.selectedAdIndex = i;
          }
          card.deactivate();
        }
        final String clientToken = ad.clientToken;
        // Example: timeoutSeconds 10 with 4 seconds left gives elapsedMs 6000 and countdownMs
        // 10000.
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
        // Reward data and shared settings go onto the ad before it leaves in the event, so the
        // receiver of onOptionSelected sees them.
        ad.rewardData = chooser.adData.rewardData;
        ad.applySharedSettings(chooser.adData.sharedSettings);
        ViewUtils.clearViewState(chooser);
        ViewUtils.detachFromParent(chooser);
        chooser.adViewListener
            .onOptionSelected(RewardedVideoEventType.REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD.eventName,
                new ChosenAdEvent(ad));
        if (chooser.activityRef != null && chooser.activityRef.get() != null) {
          // The same backPressListener that onCreate passed to the activity's a is passed to its b
          // here.
          chooser.activityRef.get().b(chooser.backPressListener);
        }
      }
    }
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    if (chooserRef.get() != null) {
      chooserRef.get().touchTracker.record(event, chooserRef.get(), view);
    }

    // Returning false leaves the event unconsumed, so the card's click handling still runs.
    return false;
  }
}
