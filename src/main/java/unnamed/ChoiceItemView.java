/*
 * Draws a pill-shaped option with an optional icon and a label, and keeps a selected flag that
 * switches its colors. Every change goes through updateStyle, which rebuilds the background
 * drawable and recolors both the label and the icon. Because of this, setItem, setSelected and
 * toggleSelected can be called in any order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A reusable view used to display predefined options in the view
 */
public final class ChoiceItemView extends LinearLayout {
  /**
   * At density 2.0 these are 32, 24, 24 and 32 px.
   */
  private static final int paddingH = (int) (16 * ViewUtils.density);
  private static final int paddingV = (int) (12 * ViewUtils.density);
  private static final int iconTextGap = (int) (12 * ViewUtils.density);
  private static final int iconSize = (int) (16 * ViewUtils.density);

  private final TextView labelView;
  private final ImageView iconView;
  /**
   * Starts false and is changed only by setSelected.
   */
  private boolean selected = false;

  public ChoiceItemView(Context context) {
    super(context);
    setOrientation(LinearLayout.HORIZONTAL);
    setPadding(paddingH, paddingV, paddingH, paddingV);
    iconView = new ImageView(getContext());
    LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(iconSize, iconSize);
    iconParam.gravity = Gravity.CENTER;
    labelView = new TextView(getContext());
    LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    addView(iconView, iconParam);
    addView(labelView, labelParam);
    // Applies the unselected style before any content is set.
    updateStyle();
  }

  private void updateStyle() {
    // rounded pill background, highlighted while selected
    GradientDrawable d = new GradientDrawable();
    d.setShape(GradientDrawable.RECTANGLE);
    // Both the fill and the label and icon tint depend on selected.
    d.setColor(selected ? 0xFF3578E5 : 0xFFEBEDF0);
    d.setCornerRadius(50);
    ViewUtils.setBackground(this, d);
    ViewUtils.styleText(labelView, false, 14);
    int col = selected ? 0xFFFFFFFF : 0xFF606770;
    labelView.setTextColor(col);
    // The icon is tinted with the same color as the text.
    iconView.setColorFilter(col);
  }

  /**
   * Toggles this view selected state.
   */
  public void toggleSelected() {
    // Goes through setSelected so that the style is refreshed.
    setSelected(!this.selected);
  }

  /**
   * Sets this view content.
   * @param label The text to use.
   * @param icon The icon to use or null if no icon.
   */
  public void setItem(String label, IconType icon) {
    labelView.setText(label);
    if (icon != null) {
      Bitmap pic = IconFactory.getBitmap(icon);
      iconView.setImageBitmap(pic);
      iconView.setVisibility(VISIBLE);
      // The icon-to-text gap is label padding, applied only when an icon is shown; without an
      // icon, the label sits directly at the pill's inner padding.
      labelView.setPadding(iconTextGap, 0, 0, 0);
    } else {
      iconView.setVisibility(GONE);
      labelView.setPadding(0, 0, 0, 0);
    }
    updateStyle();
  }

  @Override
  public void setSelected(boolean selected) {
    // The state lives in this field and is read by updateStyle.
    this.selected = selected;
    updateStyle();
  }

}
