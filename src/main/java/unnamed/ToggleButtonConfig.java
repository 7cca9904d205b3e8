/*
 * Button config that also implements CheckableMenuItem, switching between two images and two tints
 * as its checked state changes. bind remembers the button so that later setChecked calls can
 * repaint it.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.StylingImageButton;

public final class ToggleButtonConfig extends ButtonConfig implements CheckableMenuItem {
  private final int alternateImageResId;
  private boolean checked = true;
  private StylingImageButton button;

  public ToggleButtonConfig() {
    super(R.id.menu_bottom_tab_toggle_button, R.string.glyph_checkable_image_button_566, R.string.menu_button_night_mode);
    alternateImageResId = R.string.glyph_checkable_image_button_565;
  }

  @Override
  public final void setChecked(boolean enabled) {
    // A call with the current value returns early and leaves the image and tint untouched.
    if (checked == enabled) {
      return;
    }
    checked = enabled;
    // Before bind there is no button, so only the flag changes. A later bind resets the flag to
    // true in any case.
    if (button == null) {
      return;
    }
    if (checked) {
      button.setImageResource(imageResId);
      button.setTintList(ColorCompat.getColorStateList(button.getContext(), R.color.button_image_color));
    } else {
      button.setImageResource(alternateImageResId);
      button.setTintList(ColorCompat.getColorStateList(button.getContext(), R.color.button_image_color_disabled));
    }
  }

  @Override
  public final boolean isChecked() {
    return checked;
  }

  @Override
  public final void bind(StylingImageButton buttonView, View.OnClickListener clickListener) {
    checked = true;
    button = buttonView;
    super.bind(buttonView, clickListener);
  }

  @Override
  public final boolean isToggleable() {
    return true;
  }
}
