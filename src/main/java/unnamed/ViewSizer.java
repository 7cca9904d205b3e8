package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts an image, loaded at a given size, into a view: into an image view as its image, into any
 * other view as its background. With a sample divisor the image is loaded that many times smaller
 * (a soft background behind the ad's content).
 */
public final class ViewSizer {
    private final View view;
    private final int sampleDivisor;
    /** The options of the image load; null keeps the defaults. */
    public ImageOptions options;
    private int height;
    private int width;

    public ViewSizer(View view) {
        this(view, 1);
    }

    public ViewSizer(View view, int sampleDivisor) {
        this.view = view;
        this.sampleDivisor = Math.max(1, sampleDivisor);
    }

    public void setSize(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /** Sizes the image to the view's own size. */
    public ViewSizer fit() {
        height = 0;
        width = 0;
        return this;
    }

    /** The same as setImage, under the name some callers use. */
    public void load(String url) {
        setImage(url);
    }

    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int divisor = options != null && options.sampleDivisor > 0 ? options.sampleDivisor : sampleDivisor;
        int w = Math.max(1, (width > 0 ? width : view.getWidth() > 0 ? view.getWidth() : ScreenUtil.getWidth()) / divisor);
        int h = Math.max(1, (height > 0 ? height : view.getHeight() > 0 ? view.getHeight() : ScreenUtil.getHeight()) / divisor);
        ImageLoaderManager.load(view.getContext(), url, w, h, 0, new SimpleCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap, boolean fromCache) {
                if (bitmap == null) {
                    return;
                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(bitmap);
                } else {
                    ViewUtils.setBackground(view, new BitmapDrawable(view.getResources(), bitmap));
                }
            }
        });
    }
}
