package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The ad-option view that covers a native ad whose layout is at least 200 by 200 dp: the same
 * options and steps as the strip (AdStripView), laid out as a column under the back/close button
 * and scrolled when they do not fit.
 */
public final class SquareAdView extends AdView {
  private static final int smallGap = (int) (4 * ViewUtils.density);
  private static final int padding = (int) (10 * ViewUtils.density);
  /** 44 dp square touch target for the back/close button. */
  private static final int buttonSize = (int) (44 * ViewUtils.density);

  //   [ back ]
  //   [ option ]
  //   [ option ] ... (scrollable)
  private final ImageView backButton = new ImageView(getContext());
  private final LinearLayout optionsLayout;
  private final ScrollView scrollView;
  private final LinearLayout contentLayout;

  public SquareAdView(Context context, AdPlacement placement, String text, int width, int height) {
    super(context, placement, text);

    backButton.setPadding(padding, padding, padding, padding);
    backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
    backButton.setColorFilter(0xFF606770);
    LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
    backParams.gravity = Gravity.START;

    optionsLayout = new LinearLayout(getContext());
    optionsLayout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
    scrollView = new ScrollView(getContext());
    scrollView.setVerticalScrollBarEnabled(false);
    scrollView.addView(optionsLayout, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    contentLayout = new LinearLayout(getContext());
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    ViewUtils.setBackgroundColor(contentLayout, 0xF2FFFFFF);
    // Stops one gesture from reaching the back button and the options at the same time.
    contentLayout.setMotionEventSplittingEnabled(false);

    contentLayout.addView(backButton, backParams);
    contentLayout.addView(scrollView, scrollParams);
    // The view takes exactly the layout size measured by the factory.
    addView(contentLayout, new FrameLayout.LayoutParams(width, height));
  }

  private LinearLayout.LayoutParams itemParams() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(smallGap, 0, smallGap, smallGap);
    return params;
  }

  @Override
  public void showActionOptions(AdInfo base, AdAction expAction) {
    ViewUtils.beginDefaultTransition(contentLayout);
    backButton.setImageBitmap(IconFactory.getBitmap(IconType.BACK_ARROW));
    // In action options the leading button returns to the main options through onClose.
    backButton.setOnClickListener(v -> navigator.onClose());

    optionsLayout.removeAllViews();
    scrollView.fullScroll(View.FOCUS_UP);
    for (final AdInfo child : base.children) {
      final ChoiceItemView item = new ChoiceItemView(getContext());
      item.setItem(child.title, null);
      item.setOnClickListener(v -> {
        item.toggleSelected();
        navigator.onItemClick(child);
      });
      optionsLayout.addView(item, itemParams());
    }
  }

  @Override
  public void showConfirmation(AdInfo base, AdAction expAction) {
    // The button is disconnected first because it is also removed from the layout below.
    backButton.setOnClickListener(null);
    TextView feedback = new TextView(getContext());
    ViewUtils.styleText(feedback, true, 14);
    feedback.setText(AdStrings.getFeedbackText(getContext()));
    feedback.setGravity(Gravity.CENTER);

    ViewUtils.beginDefaultTransition(contentLayout);
    contentLayout.removeAllViews();
    contentLayout.addView(feedback, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    // Clickable so taps on the feedback are consumed.
    feedback.setClickable(true);
  }

  @Override
  void dismiss() {
    ViewUtils.cancelTransitions(this);
    ViewUtils.removeFromParent(this);
  }

  @Override
  public void showMainOptions() {
    backButton.setImageBitmap(IconFactory.getBitmap(IconType.CROSS));
    // In main options the leading button is a cross that closes the view.
    backButton.setOnClickListener(v -> navigator.onClose());

    final ChoiceItemView hide = new ChoiceItemView(getContext());
    hide.setItem(AdStrings.getHideAdText(getContext()), IconType.HIDE_AD);
    hide.setOnClickListener(v -> {
      hide.toggleSelected();
      navigator.onAction(AdAction.HIDE);
    });

    final ChoiceItemView report = new ChoiceItemView(getContext());
    report.setItem(AdStrings.getReportAdText(getContext()), IconType.REPORT_AD);
    report.setOnClickListener(v -> {
      report.toggleSelected();
      navigator.onAction(AdAction.REPORT);
    });

    final ChoiceItemView choices = new ChoiceItemView(getContext());
    choices.setItem(AdStrings.getAdChoicesText(getContext()), IconType.AD_CHOICES_ICON);
    choices.setOnClickListener(v -> {
      choices.toggleSelected();
      navigator.onAdChoicesClick();
    });

    ViewUtils.beginDefaultTransition(contentLayout);
    optionsLayout.removeAllViews();
    optionsLayout.addView(hide, itemParams());
    optionsLayout.addView(report, itemParams());
    optionsLayout.addView(choices, itemParams());
  }

  @Override
  boolean isInline() {
    return true;
  }
}
