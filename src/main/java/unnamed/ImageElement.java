/*
 * Draws a Drawable centered in its measured box. The drawable is either a resource loaded at once
 * or a gray placeholder that a remote bitmap later replaces. For the remote case, the first
 * measure with a nonzero size asks the TextSource for a URL and starts a load. That load's
 * callback, ImageLoadCallback, swaps in the bitmap and may start a fade-in. Attaching and
 * detaching raise or lower the level the load reports through the shared LevelHolder. The shared
 * EMPTY placeholder never keeps a listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;

public final class ImageElement extends LayoutElement {

    /**
     * Built with resId 0, so it has no drawable, measures to 0x0 and draws nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public static final ImageElement EMPTY = new ImageElement(placeholderContext, 0);

    private final ImageLoadCallback loader;
    private final boolean fromResource;

    int offsetX;
    int offsetY;

    Drawable drawable;

    /**
     * Non-null only while a fade-in runs; draw clears it once the animation ends.
     */
    FadeAnimation2 fade;

    public ImageElement(Context context, int resId) {
        super(context);
        loader = null;
        // A resId of 0 leaves no drawable, which makes measure report 0x0 and draw do nothing.
        drawable = resId != 0 ? DrawableLoader.loadDrawable(context, resId) : null;
        fromResource = true;
    }

    ImageElement(Context context, TextSource source) {
        super(context);
        loader = new ImageLoadCallback(this, context, source);
        drawable = DrawableLoader.loadDrawable(context, R.drawable.light_gray_image);
        fromResource = false;
    }

    @Override
    protected void measure(int width, int height) {
        if (drawable == null || height == 0 || width == 0) {
            super.measure(0, 0);
            return;
        }
        // Resource images never grow past their intrinsic size, while loaded images take the whole
        // offered box.
        if (fromResource) {
            width = Math.min(width, drawable.getIntrinsicWidth());
            height = Math.min(height, drawable.getIntrinsicHeight());
        }
        super.measure(width, height);

        // Centers the drawable's current bounds in the box; for example, width 48 with bounds 40
        // wide gives offsetX 4.
        final Rect bounds = drawable.getBounds();
        offsetX = (width - bounds.width()) / 2;
        offsetY = (height - bounds.height()) / 2;

        // pending is cleared before the URL is requested, so only the first measure to get here
        // starts a load, even when the URL turns out empty.
        if (loader != null && loader.pending) {
            loader.pending = false;

            // The width is passed as both dimensions, so the image requested is square.
            String url = loader.textSource.getText(width, width);
            if (!TextUtils.isEmpty(url)) {
                // The load's priority follows the holder's level, read each time it is asked.
                final LevelHolder level = loader.levelSource;
                SizeSource callback = new SizeSource() {
                    @Override
                    public int getSize() {
                        return level.value;
                    }
                };
                ImageLoaderManager.load(loader.context, url, width, width,
                        4608, callback, loader);
            }
        }
    }

    @Override
    public final void draw(int currentX, int currentY, Canvas canvas, int[] state) {
        if (drawable == null) return;
        Drawable drawable = this.drawable;
        if (fade != null) {
            FadeAnimation2 fade = this.fade;
            long now = AnimationUtils.currentAnimationTimeMillis();
            // getTransformation reports whether frames remain, and its alpha, scaled to 0-255, is
            // applied to the drawable.
            boolean running = fade.animation.getTransformation(now, fade.transformation);
            drawable.setAlpha((int) (fade.transformation.getAlpha() * 255f));
            // While running, invalidate keeps frames coming. Once finished, the fade is dropped
            // and the last alpha stays applied.
            if (running) {
                invalidate();
            } else {
                this.fade = null;
            }
        }

        // Save and restore keep the translate from affecting later drawing on the same canvas.
        int count = canvas.save();
        canvas.translate(currentX + offsetX, currentY + offsetY);
        this.drawable.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    protected boolean isPlaceholder() {
        return this == EMPTY;
    }

    @Override
    public void onDetached() {
        if (loader != null) {
            // levelSource is the callback passed to ImageLoaderManager.load, so this changes the level it
            // reports.
            loader.levelSource.value = -10;
        }
    }

    @Override
    public void onAttached() {
        // The level is 10 while attached and -10 while detached; LevelHolder starts at -10, so a
        // load begun before attach reports the detached level.
        if (loader != null) {
            loader.levelSource.value = 10;
        }
    }
}
