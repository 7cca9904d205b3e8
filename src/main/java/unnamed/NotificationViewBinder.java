package unnamed;

import android.graphics.Bitmap;

/**
 * Sets the content of the views of a notification bar layout by view id, the way a notification
 * fills its remote views, so one set of calls can fill a live preview.
 */
public interface NotificationViewBinder {
    void setVisibility(int viewId, int visibility);

    void setImageBitmap(int viewId, Bitmap bitmap);

    void setText(int viewId, CharSequence text);

    /** Applies what is set so far to the views. */
    void update();
}
