/*
 * Builds one tappable row for the full-screen options list: a tinted square icon on the left and a
 * vertical text column on the right. The column holds a bold title and, when one is given, a
 * smaller description. The constructor lays out the empty views, and setContent then fills them
 * and picks the row's vertical padding based on whether a description was added.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Option row displayed in 'full screen' view when the user shows 'ad choices'
 */
public final class AdOptionRow extends LinearLayout {
  /**
   * Sizes are dp values scaled by ViewUtils.density and truncated to int; at density 2.0 they give
   * 16, 29 and 40 px.
   */
  private static final int smallPadding = (int) (8 * ViewUtils.density);
  private static final int bigPadding = (int) (14.5 * ViewUtils.density);
  private static final int iconSize = (int) (20 * ViewUtils.density);
  /**
   * One shared params instance, used both for the text column and for every text view placed
   * inside it.
   */
  public static final LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

  private final TextView titleView;
  private final ImageView iconView;
  private final LinearLayout textColumn;

  public AdOptionRow(Context context) {
    super(context);
    iconView = new ImageView(context);
    iconView.setColorFilter(0xFF606770);
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
    iconParams.gravity = Gravity.CENTER_VERTICAL;
    iconView.setLayoutParams(iconParams);
    textColumn = new LinearLayout(context);
    textColumn.setOrientation(LinearLayout.VERTICAL);
    // The left padding is twice smallPadding (32 px at density 2.0) and keeps the text clear of
    // the icon.
    textColumn.setPadding(smallPadding << 1, 0, 0, 0);
    textColumn.setLayoutParams(fullWidthParams);
    titleView = new TextView(context);
    ViewUtils.styleText(titleView, true, 16);
    titleView.setTextColor(0xFF1C1E21);
    textColumn.addView(titleView, fullWidthParams);
    setOrientation(LinearLayout.HORIZONTAL);
    addView(iconView);
    addView(textColumn);
  }

  /**
   * Sets the row information
   * @param type The type of icon to use.
   * @param title The title of the row.
   * @param desc The optional description of the row.
   */
  public void setContent(IconType type, String title, String desc) {
    iconView.setImageBitmap(IconFactory.getBitmap(type));
    titleView.setText(title);
    // A null or empty desc adds no view; each call with a non-empty desc appends another
    // description line under the title.
    if (!TextUtils.isEmpty(desc)) {
      TextView descView = new TextView(getContext());
      ViewUtils.styleText(descView, false, 14);
      descView.setTextColor(0xFF606770);
      descView.setText(desc);
      textColumn.addView(descView, fullWidthParams);
      // Two-line rows get smallPadding above and below, while single-line rows get the larger
      // bigPadding.
      setPadding(0, smallPadding, 0, smallPadding);
    } else {
      setPadding(0, bigPadding, 0, bigPadding);
    }
  }
}
