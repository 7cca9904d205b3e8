/*
 * Shows the ad options as a full-screen overlay: a translucent backdrop that collapses the view
 * when tapped, with a white panel anchored to its bottom. showMainOptions fills the panel with
 * hide, report and Ad Choices rows. showActionOptions swaps in an AdOptionsPanel for the chosen
 * action, and showConfirmation swaps in a full-height panel built by AdViewBuilder. Each show
 * method empties the single container before adding its panel, so only one panel is ever visible,
 * and row taps reach the inherited navigator through small listener classes.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class FullScreenAdView extends AdView {
  /**
   * 16 px at density 2.0, doubled for the horizontal padding.
   */
  private static final int padding = (int) (8 * ViewUtils.density);

  /**
   * The only child of this view; each show method replaces its content.
   */
  private final RelativeLayout container = new RelativeLayout(getContext());

  // container that holds a static layout + contains a background view
  FullScreenAdView(Context context, AdPlacement placement, String text, AdConfig config, AdCallback callback) {
    super(context, placement, text, config, callback);
    addView(container, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    // 0x99000000 is black with alpha 0x99 (153 of 255), so the content behind it shows through.
    ViewUtils.setBackgroundColor(container, 0x99000000);
    // Taps on the backdrop outside any panel call onExpandChange(false); the panels are made
    // clickable so their own taps never reach this listener.
    container.setOnClickListener(new FullScreenCollapseListener(this));
  }

  private static RelativeLayout.LayoutParams buildLayoutParams(boolean fillHeight) {
    // container layout params: align parent bottom + fill horizontally
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, fillHeight? ViewGroup.LayoutParams.MATCH_PARENT: ViewGroup.LayoutParams.WRAP_CONTENT);
    // Anchors the panel to the container's bottom edge; with WRAP_CONTENT, the panel takes only
    // the height it needs.
    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    return params;
  }

  private void applyTransition() {
    // On Lollipop and later, ChangeBounds and Explode run together; older versions fall back to
    // the default transition.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      TransitionSet set = new TransitionSet()
          .setOrdering(TransitionSet.ORDERING_TOGETHER)
          .addTransition(new ChangeBounds())
          .addTransition(new Explode());
      ViewUtils.beginTransition(this, set);
    } else {
      ViewUtils.beginDefaultTransition(this);
    }
  }

  @Override
  public void showActionOptions(AdInfo ad, AdAction expAction) {
    // Any action other than REPORT, including NONE, gets the hide title and icon.
    boolean isReport = expAction == AdAction.REPORT;
    AdOptionsPanel base = new AdOptionsPanel(getContext(), ad, navigator,
        isReport ? AdStrings.getReportAdText(getContext()) : AdStrings.getHideAdText(getContext()),
        isReport ? IconType.REPORT_AD : IconType.HIDE_AD);
    // Keeps taps on the panel from reaching the backdrop's collapse listener.
    base.setClickable(true);
    ViewUtils.setBackgroundColor(base, 0xFFFFFFFF);
    base.setPadding(padding << 1, padding, padding << 1, padding);
    // Started before the container is emptied and refilled.
    applyTransition();
    container.removeAllViews();
    container.addView(base, buildLayoutParams(false));
  }

  @Override
  public void showConfirmation(AdInfo base, AdAction expAction) {
    // NONE leaves the current panel in place.
    if (expAction == AdAction.NONE) return;
    boolean isReport = expAction == AdAction.REPORT;
    AdViewBuilder builder = new AdViewBuilder(getContext());
    builder.callback = navigator;
    builder.title = isReport ? AdStrings.getAdReportedTitle(getContext()) : AdStrings.getAdHiddenTitle(getContext());
    builder.subtitle = AdStrings.getFeedbackText(getContext());
    // The chosen option is shown ticked.
    builder.toggleLabel = base.title;
    builder.icon = isReport ? IconType.REPORT_AD : IconType.HIDE_AD;
    // Report and hide confirmations differ in title, icon and accent color; both use the same
    // feedback text as the subtitle.
    builder.backgroundColor = isReport ? 0xFFF7923B : 0xFF3578E5;
    // Closing the confirmation ends the whole flow (the builder's default).
    BuiltAdView feedback = builder.build();
    ViewUtils.setBackgroundColor(feedback, 0xFFFFFFFF);
    ViewUtils.beginDefaultTransition(this);
    container.removeAllViews();
    // Passing true makes the confirmation fill the container's height instead of wrapping its
    // content.
    container.addView(feedback, buildLayoutParams(true));
  }

  @Override
  public void dismiss() {
    // Transitions are cancelled and the container is emptied before this view leaves its parent.
    ViewUtils.cancelTransitions(this);
    container.removeAllViews();
    ViewUtils.removeFromParent(this);
  }

  @Override
  public void showMainOptions() {
    // hideItem and reportItem are read only to test whether their child lists are empty.
    AdInfo hideItem = AdStrings.getHideAdOptions(getContext());
    AdOptionRow hideView = new AdOptionRow(getContext());
    hideView.setContent(IconType.HIDE_AD, AdStrings.getHideAdText(getContext()), AdStrings.getHideAdDescription(getContext()));
    hideView.setOnClickListener(new FullScreenHideListener(this));

    AdInfo reportItem = AdStrings.getReportAdOptions(getContext());
    AdOptionRow reportView = new AdOptionRow(getContext());
    reportView.setContent(IconType.REPORT_AD, AdStrings.getReportAdText(getContext()), AdStrings.getReportAdDescription(getContext()));
    reportView.setOnClickListener(new FullScreenReportListener(this));

    AdOptionRow adChoicesView = new AdOptionRow(getContext());
    // An empty description makes this a single-line row with the larger padding.
    adChoicesView.setContent(IconType.AD_CHOICES_ICON, AdStrings.getAdChoicesText(getContext()), "");
    adChoicesView.setOnClickListener(new FullScreenChoicesListener(this));

    LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    LinearLayout content = new LinearLayout(getContext());
    content .setClickable(true);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setPadding(padding << 1, padding, padding << 1, padding);
    ViewUtils.setBackgroundColor(content, 0xFFFFFFFF);

    // The hide and report rows are left out when they have no child options; the Ad Choices row is
    // always added, so the panel is never empty.
    if (!hideItem.children.isEmpty()) content.addView(hideView, entryParams);
    if (!reportItem.children.isEmpty()) content.addView(reportView, entryParams);
    content.addView(adChoicesView, entryParams);

    applyTransition();
    container.removeAllViews();
    container.addView(content, buildLayoutParams(false));
  }

  @Override
  boolean isInline() {
    // Returns false for this full-screen variant, whereas AdStripView returns true.
    return false;
  }
}
