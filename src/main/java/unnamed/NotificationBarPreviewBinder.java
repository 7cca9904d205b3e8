package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills the notification bar preview of the settings screen: each call acts on the view with that
 * id under the parent; images other than the placeholder bitmap get the screen's colour filter,
 * like the favourite bar preview.
 */
public final class NotificationBarPreviewBinder implements NotificationViewBinder {
    private final View parent;
    private final Bitmap placeholderBitmap;
    private final ColorFilter colorFilter;

    public NotificationBarPreviewBinder(View parent, Bitmap placeholderBitmap, ColorFilter colorFilter) {
        this.parent = parent;
        this.placeholderBitmap = placeholderBitmap;
        this.colorFilter = colorFilter;
    }

    @Override
    public final void setVisibility(int viewId, int visibility) {
        View view = parent.findViewById(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public final void setImageBitmap(int viewId, Bitmap bitmap) {
        View view = parent.findViewById(viewId);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            if (bitmap != placeholderBitmap) {
                imageView.setColorFilter(colorFilter);
            }
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void setText(int viewId, CharSequence text) {
        View view = parent.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public final void update() {
        parent.requestLayout();
        parent.invalidate();
    }
}
