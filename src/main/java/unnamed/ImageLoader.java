package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads one image at a time into an image view through the app's image loader: load(url) at the
 * size set with setSize (the view's size, or the screen's before layout, when none is set).
 * cancel() drops a load in flight; release() also clears the view. The listener is told each time
 * a loaded image has been put into the view; a failed load leaves the view as it was.
 */
public final class ImageLoader {
    /** Told when a loaded image is in the view. */
    public interface Listener {
        void onLoad();
    }

    public Listener listener;
    private final ImageView view;
    private int width;
    private int height;
    private ImageRequestTag pending;

    public ImageLoader(ImageView view) {
        this.view = view;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void load(String url) {
        cancel();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int w = width > 0 ? width : view.getWidth() > 0 ? view.getWidth() : ScreenUtil.getWidth();
        int h = height > 0 ? height : view.getHeight() > 0 ? view.getHeight() : ScreenUtil.getHeight();
        // A cached image is handed over at once, before load returns (and no tag comes back then).
        pending = ImageLoaderManager.load(view.getContext(), url, w, h, 0, new SimpleCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap, boolean fromCache) {
                pending = null;
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    if (listener != null) {
                        listener.onLoad();
                    }
                }
            }
        });
    }

    public void cancel() {
        if (pending != null) {
            ImageLoaderManager.cancel(pending);
            pending = null;
        }
    }

    public void release() {
        cancel();
        view.setImageDrawable(null);
    }
}
