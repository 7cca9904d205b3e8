/*
 * Builds a horizontal row with a circular icon beside a stacked title and body text, and exposes
 * the three views publicly for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemRowView extends LinearLayout {

  public static final int ICON_SIZE;
  private static final int ICON_MARGIN;
  public RoundedImageView iconView;
  public TextView titleView;
  public TextView bodyView;

  static {
    // At density 2.0, the icon is 64 px square with a 16 px gap on its right.
    ICON_SIZE = (int) (32.0f * ViewUtils.density);
    ICON_MARGIN = (int) (8.0f * ViewUtils.density);
  }

  public ItemRowView(final Context context) {
    super(context);
    // The icon centers against the text block.
    this.setGravity(Gravity.CENTER_VERTICAL);
    iconView = new RoundedImageView(context);
    iconView.circular = true;
    final LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ICON_SIZE,
        ICON_SIZE);
    iconParams.setMargins(0, 0, ICON_MARGIN, 0);
    this.addView(iconView, iconParams);
    final LinearLayout infoContainer = new LinearLayout(context);
    infoContainer.setOrientation(LinearLayout.VERTICAL);
    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleView = new TextView(context);
    ViewUtils.styleText(titleView, true, 16);
    // A long title stays on one line and ends with an ellipsis, while the body text may wrap.
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setSingleLine(true);
    bodyView = new TextView(context);
    ViewUtils.styleText(bodyView, false, 14);
    infoContainer.addView(titleView);
    infoContainer.addView(bodyView);
    // Matching the parent's width lets the text block fill the space left after the icon.
    this.addView(infoContainer, layoutParams);
  }
}
