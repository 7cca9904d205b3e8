/*
 * Shows several ads as cards and lets the user pick one before a countdown runs out. The
 * constructor lays out a progress row, a title and a card container, builds one card per ad with
 * touch, click and detail listeners, and starts the viewability checks. The countdown starts
 * later, from the impression logger or from onResume. CardTouchListener, CardAdListener,
 * CountdownTimerListener and the impression logger read and change choiceMade, wasPaused and the
 * other fields directly. Either a card tap or the timer's end performs the selection, and
 * choiceMade lets only the first of them act.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ChooseYourOwnAdView extends RelativeLayout implements AdConfig {

  /**
   * At density 2.0, PADDING is 32 px, the progress row is 112 px high and the portrait title is
   * 460 px wide.
   */
  private static final RelativeLayout.LayoutParams MATCH_PARENT_PARAMS;
  private static final int PADDING;
  private static final int VIDEO_HEIGHT;
  private static final int SIDE_PANEL_WIDTH;
  /**
   * Set only in onCreate, and only when a callback exists; the selection path checks it for null
   * before use.
   */
  WeakReference<AudienceNetworkActivity> activityRef;
  final TouchDataRecorder touchTracker;
  final com.facebook.ads.k backPressListener;
  final ChooseAdData adData;
  final AdPlacement eventBus;
  final int timeoutSeconds;
  final ProgressLabelRow playerView;
  final ChooserCountdownTimer countdownTimer;
  final AdCallback adViewListener;
  final LinearLayout cardContainer;
  private final ImpressionListener impressionLogger;
  final ViewabilityChecker viewabilityHelper;
  private final TextView headerView;
  /**
   * Nothing here sets it back to false; a click, the timer's finish, the impression and onResume
   * all check it, so the selection and the countdown start are skipped once it is set.
   */
  boolean choiceMade;
  /**
   * CardAdListener sets this when a card's details finish and clears it when visibility changes;
   * while it is set, onResume skips the countdown unless finishOnClose is true.
   */
  boolean wasPaused;

  static {
    MATCH_PARENT_PARAMS = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    PADDING = (int) (16.0f * ViewUtils.density);
    VIDEO_HEIGHT = (int) (56.0f * ViewUtils.density);
    SIDE_PANEL_WIDTH = (int) (230.0f * ViewUtils.density);
  }

  public ChooseYourOwnAdView(final Context context, final ChooseAdData adData,
      final AdPlacement eventBus, final AdCallback adViewListener) {
    super(context);
    this.touchTracker = new TouchDataRecorder();
    this.backPressListener = new ChooserBackPressListener(this);
    this.adData = adData;
    this.eventBus = eventBus;
    // Whole seconds only: a countdownMs of 5500 gives a 5-second timer.
    this.timeoutSeconds = this.adData.settings.countdownMs / 1000;
    this.adViewListener = adViewListener;
    this.impressionLogger = new ChooserImpressionLogger(this);
    this.viewabilityHelper = new ViewabilityChecker(this, 1,
        this.impressionLogger);
    this.viewabilityHelper.adWidth = 250;
    this.playerView = new ProgressLabelRow(context);
    ViewUtils.assignViewId((View) playerView);
    this.headerView = new TextView(this.getContext());
    ViewUtils.assignViewId(this.headerView);
    this.cardContainer = new LinearLayout(this.getContext());
    final boolean isPortrait = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    // The row starts at zero progress, with the label showing the full timeout.
    this.playerView.setProgress(0);
    this.playerView.setLabelStyle(Color.parseColor(adData.countdownColor), 14);
    this.playerView.setLabel(adData.texts.formatCountdown(String.valueOf(this.timeoutSeconds)));
    ViewUtils.applyBackgroundColor((View) this.playerView, 0);
    final RelativeLayout.LayoutParams playerViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        VIDEO_HEIGHT);
    // The BELOW rules chain the header under the progress row and the cards under the header.
    playerViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    this.addView(this.playerView, playerViewParams);
    this.headerView.setText(adData.texts.title);
    ViewUtils.styleText(this.headerView, true, 32);
    this.headerView.setTextColor(Color.parseColor(adData.titleColor));
    final RelativeLayout.LayoutParams headerViewParams = new RelativeLayout.LayoutParams(
        isPortrait ? SIDE_PANEL_WIDTH : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    headerViewParams.setMargins(PADDING, 0, PADDING, PADDING / 2);
    headerViewParams.addRule(RelativeLayout.BELOW, playerView.getId());
    this.addView(this.headerView, headerViewParams);
    this.cardContainer.setPadding(PADDING / 2, PADDING / 2, PADDING / 2,
        PADDING / 2);
    this.cardContainer
        .setOrientation(!isPortrait ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    this.populateCards(isPortrait, this.adData.ads);
    final RelativeLayout.LayoutParams cardContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    cardContainerParams.addRule(RelativeLayout.BELOW, headerView.getId());
    this.addView(this.cardContainer, cardContainerParams);
    ViewUtils.applyBackgroundColor((View) this, Color.parseColor(adData.backgroundColor));
    this.countdownTimer = new ChooserCountdownTimer(timeoutSeconds, new CountdownTimerListener(this,
        this.adData, this.timeoutSeconds));
    // The checker holds impressionLogger, whose onImpression is what starts the countdown.
    this.viewabilityHelper.start();
  }

  private void populateCards(final boolean isPortrait, final List<ChoiceAd> ads) {
    // The weight sum equals the card count and every card weighs 1, so each gets an equal share;
    // with 3 ads, each takes a third.
    this.cardContainer.setWeightSum(ads.size());
    final boolean shouldAnimate = ads.size() == 2;
    final boolean compactCards = ads.size() >= 3 && !isPortrait;
    for (int i = 0; i < ads.size(); ++i) {
      final ChoiceCardView card = new ChoiceCardView(this.getContext(),
          ads.get(i), eventBus, viewabilityHelper, touchTracker, adViewListener);
      card.setCompact(compactCards);
      final boolean upsellEnabled = adData.settings.showRatingInfo;
      final AdDetailsView adDetailsView = card.detailsView;
      // With rating info on, rating and sponsor show only when they have text, and the advertiser
      // group is always hidden. With it off, the advertiser shows only when it has text, and the
      // rating and sponsor groups are always hidden.
      if (upsellEnabled) {
        if (!TextUtils.isEmpty(adDetailsView.ratingView.getText())) {
          adDetailsView.ratingIcon.setVisibility(VISIBLE);
          adDetailsView.ratingView.setVisibility(VISIBLE);
          adDetailsView.firstSeparator.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(adDetailsView.sponsorView.getText())) {
          adDetailsView.sponsorView.setVisibility(VISIBLE);
          adDetailsView.thirdSeparator.setVisibility(VISIBLE);
        }
        adDetailsView.globeIcon.setVisibility(GONE);
        adDetailsView.advertiserView.setVisibility(GONE);
        adDetailsView.secondSeparator.setVisibility(GONE);
      } else {
        if (!TextUtils.isEmpty(adDetailsView.advertiserView.getText())) {
          adDetailsView.globeIcon.setVisibility(VISIBLE);
          adDetailsView.advertiserView.setVisibility(VISIBLE);
          adDetailsView.secondSeparator.setVisibility(VISIBLE);
        }

        adDetailsView.ratingIcon.setVisibility(GONE);
        adDetailsView.ratingView.setVisibility(GONE);
        adDetailsView.firstSeparator.setVisibility(GONE);
        adDetailsView.sponsorView.setVisibility(GONE);
        adDetailsView.thirdSeparator.setVisibility(GONE);
      }
      card.refresh();
      final LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
          isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT : 0, isPortrait ? 0 : ViewGroup.LayoutParams.MATCH_PARENT);
      cardParams.setMargins(PADDING / 2, PADDING / 2, PADDING / 2, PADDING / 2);
      cardParams.weight = 1.0f;
      final CardTouchListener cardTouchListener = new CardTouchListener(this, card);
      card.setOnTouchListener(cardTouchListener);
      card.setOnClickListener(cardTouchListener);
      adDetailsView.clickData = new CardAdListener(this, card);
      if (shouldAnimate) {
        // Odd and even cards start at opposite scales (1.01 to 0.99 versus 0.99 to 1.01), so the
        // two cards pulse out of phase.
        final boolean darker = i % 2 != 0;
        final int duration = adData.settings.pulseDurationMs;
        // Cancelling any earlier animator before replacing it leaves one animator running per
        // card.
        if (card.pulseAnimator != null) {
          card.pulseAnimator.cancel();
        }
        card.animationStopped = false;
        final PropertyValuesHolder animationX = PropertyValuesHolder
            .ofFloat("scaleX", darker ? 1.01f : 0.99f, darker ? 0.99f : 1.01f);
        final PropertyValuesHolder animationY = PropertyValuesHolder
            .ofFloat("scaleY", darker ? 1.01f : 0.99f, darker ? 0.99f : 1.01f);
        card.pulseAnimator = ObjectAnimator
            .ofPropertyValuesHolder(card, animationX, animationY);
        card.pulseAnimator.setInterpolator(new CardPulseInterpolator());
        card.pulseAnimator.setDuration(duration);
        // Every cycle plays forward, then back.
        card.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        card.pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        card.pulseAnimator.start();
      }
      this.cardContainer.addView(card, cardParams);
    }
  }

  @Override
  public void onCreate(final Intent intent, final Bundle savedInstanceState,
      final AudienceNetworkActivity activity) {
    if (adViewListener != null) {
      setLayoutParams(MATCH_PARENT_PARAMS);
      adViewListener.onViewAttached(this);
      // The same backPressListener object is later passed to the activity's b when a choice is
      // made.
      activity.a(backPressListener);
      activityRef = new WeakReference<>(activity);
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle savedInstanceState) {
    // Saving state and pausing both cancel the countdown, and onResume may restart it.
    countdownTimer.cancel();
  }

  @Override
  public void setListener(final AdCallback listener) {
  }

  @Override
  public void onPause(final boolean visible) {
    countdownTimer.cancel();
  }

  @Override
  public void onResume(final boolean finishOnClose) {
    // Example: after a card's details finish (wasPaused true), a plain resume leaves the timer
    // stopped, while finishOnClose true restarts it; once a choice is made, nothing restarts it.
    if (!choiceMade && (finishOnClose || !wasPaused)) {
      countdownTimer.start();
    }
  }

  /**
   * Acts only on cards whose animator exists and isn't marked stopped.
   */
  void setCardsPaused(final boolean paused) {
    for (int i = 0; i < cardContainer.getChildCount(); ++i) {
      if (paused) {
        final ChoiceCardView card = (ChoiceCardView) cardContainer.getChildAt(i);
        if (card.pulseAnimator != null && !card.animationStopped) {
          // From KitKat on, the animator pauses and resumes mid-cycle; on older versions it is
          // cancelled and later starts again from the beginning.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            card.pulseAnimator.pause();
          } else {
            card.pulseAnimator.cancel();
          }
        }
      } else {
        final ChoiceCardView card = (ChoiceCardView) cardContainer.getChildAt(i);
        if (card.pulseAnimator != null && !card.animationStopped) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            card.pulseAnimator.resume();
          } else {
            card.pulseAnimator.start();
          }
        }
      }
    }
  }

  @Override
  public void onDestroy() {
    countdownTimer.cancel();
    if (viewabilityHelper != null) {
      viewabilityHelper.stop();
    }
  }

  @Override
  protected void onConfigurationChanged(final Configuration newConfig) {
    // Adjusts the existing views in place rather than rebuilding them. Example: rotating three
    // cards to landscape lays them side by side, each with width 0 and weight 1, in compact mode.
    final boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
    final RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerView
        .getLayoutParams();
    headerParams.width = isPortrait ? SIDE_PANEL_WIDTH : ViewGroup.LayoutParams.MATCH_PARENT;
    cardContainer.setOrientation(isPortrait ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    final boolean compactCards = adData.ads.size() >= 3 && !isPortrait;
    for (int i = 0; i < cardContainer.getChildCount(); ++i) {
      final ChoiceCardView card = (ChoiceCardView) cardContainer.getChildAt(i);
      final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) card.getLayoutParams();
      params.width = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
      params.height = isPortrait ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
      card.setCompact(compactCards);
    }
  }

  @Override
  public boolean onTouchEvent(final MotionEvent motionEvent) {
    touchTracker.record(motionEvent, this, this);
    // Each release on the background logs a tap under the first ad's token.
    // Returning true consumes every event.
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      final Map<String, String> data = new HashMap<>();
      viewabilityHelper.fillViewabilityData(data);
      data.put("touch", JsonUtil.toJson(touchTracker.toMap()));
      data.put("is_cyoa", Boolean.TRUE.toString());
      eventBus.logBackgroundTap(adData.ads.get(0).clientToken, data);
    }
    return true;
  }
}
