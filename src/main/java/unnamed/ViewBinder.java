/*
 * Describes a clickable item by id, icon and label resources. bind stores the container, sets its
 * id and click listener, then fills the icon and label children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public class ViewBinder {
  public final int id;
  public final int imageResId;
  public final int textResId;
  public final int extraResId;
  public final boolean enabled;
  /**
   * Null until bind runs. bindIcon reads it, so calling bindIcon before bind throws
   * NullPointerException.
   */
  public ViewGroup container;

  public ViewBinder(int id, int imageResId, int textResId, int extraResId) {
    this(id, imageResId, textResId, extraResId, false);
  }

  public ViewBinder(int id, int imageResId, int textResId, int extraResId, boolean enabled) {
    this.id = id;
    this.imageResId = imageResId;
    this.textResId = textResId;
    this.extraResId = extraResId;
    this.enabled = enabled;
  }

  protected void bindIcon() {
    ((StylingImageView) container.findViewById(R.id.icon_checked_image)).setImageResource(imageResId);
  }

  public final void bind(ViewGroup container, View.OnClickListener listener) {
    this.container = container;
    this.container.setId(id);
    this.container.setOnClickListener(listener);
    this.bindIcon();
    ((StylingTextView) this.container.findViewById(R.id.label)).setText(textResId);
  }
}
