/*
 * Shows ad options inline, inside the ad's own bounds, as a strip with one square button on the
 * left and a horizontally scrolling row of choice pills. showMainOptions turns the button into a
 * close cross and fills the row with hide, report and Ad Choices pills. showActionOptions turns it
 * into a back arrow and lists one pill per child of the given ad. showConfirmation replaces the
 * whole strip with a feedback text. Each tap reaches the inherited navigator through a small
 * listener class, and the pill listeners toggle their pill's highlight first.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdStripView extends AdView {
  /**
   * At density 2.0 these are 4, 10 and 44 dp, giving 8, 20 and 88 px.
   */
  private static final int smallGap = (int) (4 * ViewUtils.density);
  private static final int padding = (int) (10 * ViewUtils.density);
  private static final int buttonSize = (int) (44 * ViewUtils.density);

  // the button to handle 'back action'
  // ad strip layout
  //   [ back ] [      scrollable options bar      ]
  private final ImageView backButton = new ImageView(getContext());
  /**
   * Holds the pills; it is the only child of scrollView and is emptied and refilled each time the
   * options change.
   */
  private final LinearLayout optionsLayout;
  private final HorizontalScrollView scrollView;
  private final LinearLayout contentLayout;

  public AdStripView(Context context, AdPlacement placement, String text, int width, int height) {
    super(context, placement, text);

    // With 20 px of padding on each side of an 88 px box at density 2.0, the icon is fitted into a
    // 48 by 48 px area.
    backButton.setPadding(padding, padding, padding, padding);
    backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
    backButton.setColorFilter(0xFF606770);
    LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(
        buttonSize, buttonSize);
    backParams.gravity = Gravity.CENTER_VERTICAL;

    optionsLayout = new LinearLayout(getContext());
    optionsLayout.setOrientation(LinearLayout.HORIZONTAL);

    LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    scrollParams.gravity = Gravity.CENTER;

    scrollView = new HorizontalScrollView(getContext());
    scrollView.setHorizontalScrollBarEnabled(false);
    scrollView.setLayoutParams(scrollParams);
    scrollView.addView(optionsLayout, scrollParams);

    contentLayout = new LinearLayout(getContext());
    contentLayout.setOrientation(LinearLayout.HORIZONTAL);
    ViewUtils.setBackgroundColor(contentLayout, 0xF2FFFFFF);
    // Stops one multi-touch gesture from being split across the back button and the pills, so two
    // children cannot take separate touches at once.
    contentLayout.setMotionEventSplittingEnabled(false);

    contentLayout.addView(backButton, backParams);
    contentLayout.addView(scrollView, scrollParams);
    // The strip takes the width and height passed to the constructor.
    addView(contentLayout, new FrameLayout.LayoutParams(width, height));
  }

  @Override
  public void showActionOptions(AdInfo base, AdAction expAction) {
    ViewUtils.beginDefaultTransition(contentLayout);
    backButton.setImageBitmap(IconFactory.getBitmap(IconType.BACK_ARROW));
    backButton.setOnClickListener(new AdStripBackListener(this));

    // Drops the previous pills, then scrolls back to the start so the new list is shown from its
    // first pill.
    optionsLayout.removeAllViews();
    scrollView.fullScroll(View.FOCUS_LEFT);

    LinearLayout.LayoutParams cicParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Each pill gets a smallGap margin above, below and to its right, with none on its left.
    cicParams.setMargins(0, smallGap, smallGap, smallGap);

    // base.children must not be null; an empty list leaves only the back arrow with an empty
    // scroll row.
    for (AdInfo child : base.children) {
      ChoiceItemView item = new ChoiceItemView(getContext());
      item.setItem(child.title, null);
      item.setOnClickListener(new AdStripItemListener(this, item, child));
      optionsLayout.addView(item, cicParams);
    }
  }

  @Override
  public void showConfirmation(AdInfo base, AdAction expAction) {
    backButton.setOnClickListener(null);
    TextView feedback = new TextView(getContext());
    ViewUtils.styleText(feedback, true, 14);
    feedback.setText(AdStrings.getFeedbackText(getContext()));
    feedback.setGravity(Gravity.CENTER);

    ViewUtils.beginDefaultTransition(contentLayout);
    // This removes the back button and the scroll view too, so the text fills the strip; the
    // option views stay in their fields but are no longer attached.
    contentLayout.removeAllViews();
    contentLayout.addView(feedback, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

    // A clickable view consumes its taps, so touches on the feedback text do not pass to views
    // behind the strip.
    feedback.setClickable(true);
  }

  @Override
  void dismiss() {
    // Transitions are cancelled before this view is detached from its parent.
    ViewUtils.cancelTransitions(this);
    ViewUtils.removeFromParent(this);
  }

  @Override
  public void showMainOptions() {
    backButton.setImageBitmap(IconFactory.getBitmap(IconType.CROSS));
    backButton.setOnClickListener(new AdStripCloseListener(this));

    // Three fixed pills, each with its own icon and listener; unlike showActionOptions, this
    // method does not reset the scroll position.
    ChoiceItemView item1 = new ChoiceItemView(getContext());
    item1.setItem(AdStrings.getHideAdText(getContext()), IconType.HIDE_AD);
    item1.setOnClickListener(new AdStripHideListener(this, item1));

    ChoiceItemView item2 = new ChoiceItemView(getContext());
    item2.setItem(AdStrings.getReportAdText(getContext()), IconType.REPORT_AD);
    item2.setOnClickListener(new AdStripReportListener(this, item2));

    ChoiceItemView item3 = new ChoiceItemView(getContext());
    item3.setItem(AdStrings.getAdChoicesText(getContext()), IconType.AD_CHOICES_ICON);
    item3.setOnClickListener(new AdStripChoicesListener(this, item3));

    LinearLayout.LayoutParams cicParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    cicParams.setMargins(0, smallGap, smallGap, smallGap);

    ViewUtils.beginDefaultTransition(contentLayout);
    optionsLayout.removeAllViews();
    optionsLayout.addView(item1, cicParams);
    optionsLayout.addView(item2, cicParams);
    optionsLayout.addView(item3, cicParams);
  }

  @Override
  boolean isInline() {
    // Returns true for this inline variant, whereas FullScreenAdView returns false.
    return true;
  }
}
