/*
 * Shows a set of ads as a horizontally scrolling carousel inside a fullscreen layout, and rebuilds
 * its views whenever the orientation changes. onCreate reads the ad bundle from the intent, wraps
 * each ad in a card and calls buildLayout. buildLayout wires a CarouselController, an adapter and
 * a viewability checker around one recycler view, adding snapping and a page indicator only in
 * portrait. Playback state lives in the controller: onPause remembers and pauses the playing card,
 * onResume resumes it, and onSaveInstanceState writes the settings a rebuild reads back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CarouselAdView extends FullscreenAdLayout {

  /**
   * Sizes are dp values scaled by screen density; at density 3.0, 48 dp becomes 144 px.
   */
  private static final int ITEM_HEIGHT;
  private static final int PADDING;
  private static final int INDICATOR_HEIGHT;
  private static final int HEADER_HEIGHT;
  private static final int INDICATOR_MARGIN_TOP;
  private LinearLayout container;
  PageIndicator pageIndicator;
  private List<CarouselCard> cards;
  final TouchDataRecorder touchData;
  String placementId;
  private CarouselController carouselController;
  private int adWidth;
  private int adHeight;
  private ImpressionListener impressionListener;
  private HorizontalRecyclerView recyclerView;
  private AdSession adSession;
  ViewabilityChecker viewabilityHelper;

  static {
    ITEM_HEIGHT = (int) (48.0f * ViewUtils.density);
    PADDING = (int) (8.0f * ViewUtils.density);
    INDICATOR_HEIGHT = (int) (8.0f * ViewUtils.density);
    HEADER_HEIGHT = (int) (56.0f * ViewUtils.density);
    INDICATOR_MARGIN_TOP = (int) (12.0f * ViewUtils.density);
  }

  public CarouselAdView(final Context context, final AdPlacement eventBus, AdSession adSession,
      final AdCallback adViewListener) {
    super(context, eventBus, adViewListener);
    touchData = new TouchDataRecorder();
    this.adSession = adSession;

  }

  private void buildLayout(final int orientation, final Bundle savedInstanceState) {
    container = new LinearLayout(getContext());
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      container.setGravity(Gravity.CENTER);
    } else {
      container.setGravity(Gravity.TOP);
    }
    final RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    container.setLayoutParams(containerParams);
    container.setOrientation(LinearLayout.VERTICAL);
    final int screenWidth = ViewUtils.displayMetrics.widthPixels;
    final int screenHeight = ViewUtils.displayMetrics.heightPixels;
    final int itemWidth;
    final int itemSpacing;
    final int margin;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      // Example: a 1080x1920 portrait screen at density 3 (PADDING 24) gives itemWidth min(984,
      // 960) = 960, spacing 120 / 8 = 15, and margin 15 * 4 = 60, because the division happens
      // before the multiply.
      itemWidth = Math.min(screenWidth - 4 * PADDING, screenHeight / 2);
      itemSpacing = (screenWidth - itemWidth) / 8;
      margin = (screenWidth - itemWidth) / 8 * 4;
    } else {
      // At 1080 px high and density 3, landscape cards are 1080 - (168 + 144 + 48) = 720 px wide.
      itemWidth = screenHeight - (HEADER_HEIGHT + ITEM_HEIGHT + 2 * PADDING);
      itemSpacing = PADDING;
      margin = PADDING * 2;
    }
    impressionListener = new CarouselImpressionLogger(this);
    viewabilityHelper = new ViewabilityChecker(this, 1, impressionListener);
    // The checker takes the ad size read in onCreate, so onCreate sets adWidth and adHeight before
    // calling buildLayout.
    viewabilityHelper.adWidth = adWidth;
    viewabilityHelper.adHeight = adHeight;
    recyclerView = new HorizontalRecyclerView(getContext());
    recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // On rotation, savedInstanceState here is the bundle that onSaveInstanceState has just filled.
    carouselController = new CarouselController(recyclerView, orientation, cards,
        viewabilityHelper, savedInstanceState);
    final CarouselAdapter adapter = new CarouselAdapter(this.cards, this.eventBus, adSession,
        viewabilityHelper, touchData,
        this.adViewListener,
        (orientation == Configuration.ORIENTATION_PORTRAIT) ? displayConfig.portrait
            : displayConfig.landscape, placementId, itemWidth,
        itemSpacing, margin, orientation, carouselController);
    recyclerView.setAdapter(adapter);
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      final CardSnapHelper helper = new CardSnapHelper();
      helper.attachToRecyclerView(recyclerView);
      carouselController.pageListener = new CarouselPageListener(this);
      pageIndicator = new PageIndicator(getContext(), displayConfig.portrait, cards.size());
      final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          INDICATOR_HEIGHT);
      params.setMargins(0, INDICATOR_MARGIN_TOP, 0, 0);
      pageIndicator.setLayoutParams(params);
    }
    container.addView(recyclerView);
    // In landscape pageIndicator is null here because releaseViews clears it before each rebuild;
    // without that, an indicator left from a portrait layout would be added again.
    if (null != pageIndicator) {
      container.addView(pageIndicator);
    }
    this.setContent(container, false, orientation);
  }

  /**
   * Empties and drops each view so buildLayout can create a fresh set.
   */
  private void releaseViews() {
    if (container != null) {
      container.removeAllViews();
      container = null;
    }
    if (recyclerView != null) {
      recyclerView.removeAllViews();
      recyclerView = null;
    }
    if (pageIndicator != null) {
      pageIndicator.removeAllViews();
      pageIndicator = null;
    }
  }

  @Override
  public void onCreate(final Intent intent, final Bundle savedInstanceState,
      final AudienceNetworkActivity activity) {
    final AdDataBundle adDataBundle = (AdDataBundle) intent.getSerializableExtra("ad_data_bundle");
    super.attachActivity(activity, adDataBundle);
    placementId = adDataBundle.placementId;
    adWidth = adDataBundle.adWidth;
    adHeight = adDataBundle.adHeight;
    final List<AdItem> adItems = Collections.unmodifiableList(adDataBundle.ads);
    // Each card gets its index and the total count, for example index 1 of 3.
    cards = new ArrayList<>(adItems.size());
    for (int i = 0; i < adItems.size(); ++i) {
      cards.add(new CarouselCard(i, adItems.size(), adItems.get(i)));
    }
    final int orientation = activity.getResources().getConfiguration().orientation;
    buildLayout(orientation, savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(final Bundle bundle) {
    if (carouselController != null) {
      final CarouselController controller = carouselController;
      bundle.putFloat("VOLUME_LEVEL_PARAM", controller.volume);
      bundle.putBoolean("AUTO_PLAY_ENABLED_PARAM", controller.autoPlayEnabled);
      bundle.putBoolean("IS_FIRST_VIDEO_PARAM", controller.firstVideo);
    }
  }

  @Override
  public void onPause(final boolean isFinishing) {
    if (carouselController != null) {
      final CarouselController controller = carouselController;
      controller.playingPosition = -1;
      int firstVisibleItemPosition = controller.layoutManager.findFirstVisibleItemPosition();
      final int lastVisibleItemPosition = controller.layoutManager.findLastVisibleItemPosition();
      while (firstVisibleItemPosition <= lastVisibleItemPosition && firstVisibleItemPosition >= 0) {
        final CarouselCardView adtPlayerView = (CarouselCardView) controller.layoutManager
            .findViewByPosition(firstVisibleItemPosition);
        if (adtPlayerView != null && adtPlayerView.isPlaying()) {
          controller.playingPosition = firstVisibleItemPosition;
          adtPlayerView.pause();
          break;
        }
        ++firstVisibleItemPosition;
      }
    }
  }

  @Override
  public void onResume(final boolean isFinishing) {
    final CarouselController controller = carouselController;
    final CarouselCardView playerView = (CarouselCardView) controller.layoutManager
        .findViewByPosition(controller.playingPosition);
    // A stored -1 means nothing was playing at pause, so nothing is resumed.
    if (controller.playingPosition >= 0) {
      playerView.resume();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The dismissal is logged before releaseViews and stop run, while the checker and touch data
    // still hold their values.
    if (!TextUtils.isEmpty(placementId)) {
      final Map<String, String> data = new HashMap<>();
      viewabilityHelper.fillViewabilityData(data);
      data.put("touch", JsonUtil.toJson(touchData.toMap()));
      eventBus.logDismissal(placementId, data);
    }
    releaseViews();
    viewabilityHelper.stop();
    viewabilityHelper = null;
    impressionListener = null;
    cards = null;
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    // Saves the controller state into a fresh bundle, discards the old views and rebuilds for the
    // new orientation, feeding that bundle back in as the saved state.
    final Bundle bundle = new Bundle();
    onSaveInstanceState(bundle);
    releaseViews();
    buildLayout(newConfig.orientation, bundle);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onInterceptTouchEvent(final MotionEvent ev) {
    // Every touch passing through the carousel is recorded before the default interception decides
    // who gets it.
    touchData.record(ev, this, this);
    return super.onInterceptTouchEvent(ev);
  }
}
