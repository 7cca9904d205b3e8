/*
 * Holds an id, an image resource and a description string resource; bind applies all three to a
 * StylingImageButton and attaches a click listener.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.StylingImageButton;

public class ButtonConfig {
  public final int imageResId;
  public final int id;
  public final int descriptionResId;

  public ButtonConfig(int id, int imageResId, int descriptionResId) {
    this.id = id;
    this.imageResId = imageResId;
    this.descriptionResId = descriptionResId;
  }

  /**
   * Plain buttons report false; ToggleButtonConfig overrides this to return true.
   */
  public boolean isToggleable() {
    return false;
  }

  public void bind(StylingImageButton buttonView, View.OnClickListener clickListener) {
    buttonView.setEnabled(true);
    buttonView.setId(id);
    buttonView.setImageResource(imageResId);
    buttonView.setContentDescription(buttonView.getContext().getResources().getString(descriptionResId));
    buttonView.setOnClickListener(clickListener);
  }
}
