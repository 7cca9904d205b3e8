/*
 * Builds the white panel that the full-screen view shows after the user picks hide or report. It
 * has an optional header with a back arrow and a centered title, an optional line showing the ad's
 * subtitle beside an icon, and one choice pill per child of the ad. Taps go to the AdViewListener
 * given at construction: the back arrow calls onClose, and each pill toggles its own highlight and
 * then calls onItemClick with its child.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dedicated panel that holds custom options available to item ads.
 */
public final class AdOptionsPanel extends LinearLayout {
  /**
   * At density 2.0 these are 80, 40 and 20 px.
   */
  private static final int headerIconSize = (int) (40 * ViewUtils.density);
  private static final int optionIconSize = (int) (20 * ViewUtils.density);
  private static final int padding = (int) (10 * ViewUtils.density);

  /**
   * Package-private so that the listener classes can reach it.
   */
  final AdViewListener listener;
  private final AdInfo ad;

  /**
   * Passes a null label, so the panel is built without a header.
   */
  AdOptionsPanel(Context context, AdInfo base, AdViewListener callback, IconType icon) {
    this(context, base, callback, null, icon);
  }

  AdOptionsPanel(Context context, AdInfo base, AdViewListener listener, String label, IconType iconType) {
    super(context);
    // Must be assigned before buildOptions runs at the end of the constructor, because
    // buildOptions reads ad.children.
    ad = base;
    this.listener = listener;
    setOrientation(LinearLayout.VERTICAL);

    LinearLayout.LayoutParams me = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    if (!TextUtils.isEmpty(label)) {
      ImageView back = new ImageView(getContext());
      back.setColorFilter(0xFF606770);
      back.setImageBitmap(IconFactory.getBitmap(IconType.BACK_ARROW));
      // At density 2.0 the padding is 20 and the box is 80, so the arrow drawable gets 40 px of
      // width (80 − 0 − 40) and 40 px of height (80 − 20 − 20).
      back.setPadding(0, padding, padding << 1, padding);
      LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(
          headerIconSize, headerIconSize);
      back.setOnClickListener(new AdOptionsPanelBackListener(this));

      TextView title = new TextView(getContext());
      title.setGravity(Gravity.CENTER);
      title.setText(label);
      ViewUtils.styleText(title, true, 16);
      title.setTextColor(0xFF1C1E21);
      LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      // The right margin equals the back button's width, so the title is centered across the whole
      // panel rather than only across the space to the right of the arrow.
      titleParams.setMargins(0, 0, headerIconSize, 0);
      titleParams.gravity = Gravity.CENTER;

      LinearLayout header = new LinearLayout(getContext());
      header.setOrientation(LinearLayout.HORIZONTAL);
      header.addView(back, backParams);
      header.addView(title, titleParams);
      header.setPadding(0, 0, 0, 0);

      View divider = new View(getContext());
      divider.setLayoutParams(new LinearLayout.LayoutParams(
          LayoutParams.MATCH_PARENT, 1));
      ViewUtils.setBackgroundColor(divider, 0xFF606770);

      addView(header, me);
      addView(divider);
    }
    // display information about the ad
    if (!TextUtils.isEmpty(ad.subtitle)) {
      String subtitle = ad.subtitle;
      // The icon comes from the iconType argument, not from the ad.
      ImageView icon = new ImageView(getContext());
      icon.setColorFilter(0xFF606770);
      LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(optionIconSize, optionIconSize);
      iconParams.gravity = Gravity.CENTER_VERTICAL;
      icon.setImageBitmap(IconFactory.getBitmap(iconType));
      TextView subtitleView = new TextView(getContext());
      ViewUtils.styleText(subtitleView, true, 14);
      subtitleView.setTextColor(0xFF606770);
      LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      subtitleView.setText(subtitle);
      subtitleView.setPadding(padding, 0, 0, 0);

      LinearLayout detailLayout = new LinearLayout(getContext());
      detailLayout.setOrientation(LinearLayout.HORIZONTAL);
      detailLayout.addView(icon, iconParams);
      detailLayout.addView(subtitleView, textParams);
      detailLayout.setPadding(0, padding, 0, padding);
      addView(detailLayout, me);
    }
    // display options
    View options = buildOptions();
    // Only top padding is applied, which separates the options from the header or subtitle above.
    options.setPadding(0, padding, 0, 0);
    addView(options, me);
  }

  private View buildOptions() {
    OptionList res = new OptionList(getContext());
    // ad.children must not be null; an empty list still yields an empty OptionList, which is added
    // to the panel.
    for (AdInfo child : ad.children) {
      ChoiceItemView item = new ChoiceItemView(getContext());
      // A null icon hides the pill's icon and removes the gap before its label.
      item.setItem(child.title, null);
      item.setOnClickListener(new AdOptionsPanelItemListener(this, item, child));
      res.addView(item);
    }
    return res;
  }

}
