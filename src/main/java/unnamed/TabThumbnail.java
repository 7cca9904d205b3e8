/*
 * Holds what the gallery draws for one tab: two texture slots, four animated values (zoom, alpha,
 * fade, focus) and scale factors that crop a bitmap to the thumbnail or full-screen aspect ratio.
 * The primary bitmap comes from the callback's primary loader, or from screenshots retried by
 * ThumbnailRetry, once the thumbnail is selected. The secondary bitmap comes from the secondary
 * loader through WeakThumbnailCallback; for a NoOpTab it is a dashed border drawn here.
 * setPrimaryBitmap and setSecondaryBitmap recompute the scales, and the scale fields are read and
 * written only in synchronized methods.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Represents the thumbnail of a tab in the tab gallery.
 */
final class TabThumbnail {
    public static final Interpolator DEFAULT_INTERPOLATOR = new SoftEaseInterpolator();
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * May be null; then neither loader is used.
     */
    private final TabCallback tabCallback;

    final Tab tab;
    final TextureSlot primaryCache;
    private final TextureSlot secondaryCache;
    final TabThumbnailListener listener;
    /**
     * True for a NoOpTab, whose thumbnail is drawn here instead of being loaded.
     */
    final boolean usesDrawnThumbnail;
    final ThumbnailRetry retryTask;

    /**
     * A scale of 1 shows the whole bitmap on that axis; updateScale lowers one axis to crop to the
     * target aspect ratio.
     */
    private float fullScaleX = 1.0f, fullScaleY = 1.0f, thumbScaleX = 1.0f, thumbScaleY = 1.0f;
    final InterpolatedValue zoomAnimator, alphaAnimator, fadeAnimator, focusAnimator;

    boolean isVisible, isActive;
    private boolean isSelected;

    TabThumbnail (Tab t, TextureCache cache, TabThumbnailListener listener, Bounds size,
                  TabCallback controller) {
        this.retryTask = new ThumbnailRetry(this);
        this.zoomAnimator = new InterpolatedValue();
        this.alphaAnimator = new InterpolatedValue();
        this.fadeAnimator = new InterpolatedValue();
        this.focusAnimator = new InterpolatedValue();

        this.tabCallback = controller;
        this.tab = t;
        this.primaryCache = new TextureSlot(cache);
        this.secondaryCache = new TextureSlot(cache);
        this.listener = listener;
        this.zoomAnimator.setDuration(350);
        this.zoomAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        this.alphaAnimator.setDuration(350);
        this.alphaAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        this.fadeAnimator.setDuration(100);
        this.fadeAnimator.setInterpolator(linearInterpolator);
        this.focusAnimator.setDuration(200);
        this.focusAnimator.setInterpolator(linearInterpolator);
        // Focus starts fully on at 1; reset animates it down to 0.
        this.focusAnimator.setValue(1.0f);
        // Must be assigned before refreshSelection, whose updateScale reads it once a bitmap is
        // present.
        this.screenSize = size;
        this.usesDrawnThumbnail = t instanceof NoOpTab;
        refreshSelection();
    }

    /**
     * Recalculates the scale with which a thumbnail has to be multiplied to
     * match the correct aspect ratio for the fullscreen and thumbnail images.
     */
    private synchronized void updateScale() {
        // The secondary bitmap's size is used only while no primary bitmap is held.
        TextureSlot slot = (this.primaryCache.getBitmap() != null) ? primaryCache : secondaryCache;
        BitmapResource thumbnail = slot.getBitmap();
        if (thumbnail == null) {
            thumbScaleY = thumbScaleX = fullScaleX = fullScaleY = 1.0f;
            return;
        }

        float thumbWidth = thumbnail.getWidth();
        float thumbHeight = thumbnail.getHeight();
        // The bounds' left/top give the thumbnail box aspect ratio; right/bottom give the
        // full-screen one below.
        float thumbScreenRatio = ((float) screenSize.left) / screenSize.top;
        float thumbRatio = thumbWidth / thumbHeight;

        // Enforces the desired aspect ratio by making sure that only centered parts
        // are displayed.
        if (thumbRatio < thumbScreenRatio) {
            // A bitmap too narrow for the box keeps its width and loses height: 500x1000 into a
            // 1:1 box gives height 1000 × 0.5 = 500, so thumbScaleY becomes 0.5.
            thumbHeight*= (thumbRatio / thumbScreenRatio);
        } else if (thumbRatio > thumbScreenRatio) {
            // A bitmap too wide for the box keeps its height: 1000x500 into a 1:1 box gives width
            // 500, so thumbScaleX becomes 0.5.
            thumbWidth = (thumbHeight * thumbScreenRatio);
        }

        float fullWidth = thumbnail.getWidth();
        float fullHeight = thumbnail.getHeight();
        float fullScreenRatio = ((float) screenSize.right) / screenSize.bottom;
        float fullRatio = fullWidth / fullHeight;

        if (fullRatio < fullScreenRatio) {
            fullHeight*= (fullRatio / fullScreenRatio);
        } else if (fullRatio > fullScreenRatio) {
            fullWidth = (fullHeight * fullScreenRatio);
        }

        // Each scale is a fraction of the bitmap's own size and is never above 1.
        fullScaleX = fullWidth / thumbnail.getWidth();
        fullScaleY = fullHeight / thumbnail.getHeight();

        thumbScaleX = thumbWidth / thumbnail.getWidth();
        thumbScaleY = thumbHeight / thumbnail.getHeight();
    }

    /**
     * Fades the thumbnail and its focus out.
     */
    public final void reset() {
        this.fadeAnimator.animateTo(0.0f);
        this.focusAnimator.animateTo(0.0f);
    }

    /**
     * Sets the animation progress between full-screen and thumbnail mode, determining the scale of
     * the bitmap.
     */
    public final void setZoomProgress (float progress) {
        // Jumps straight to the value with no animation.
        this.zoomAnimator.setValue(progress);
    }

    /**
     * Sets the bitmap shown for this tab, or clears it when null.
     */
    final synchronized void setPrimaryBitmap (BitmapResource bitmap) {
        if (bitmap != null) {
            this.primaryCache.setBitmap(bitmap);
            // Fades in from the current fade value; setThumbnails may preset it to 1, so an active
            // tab shows at once.
            this.fadeAnimator.animateTo(1.0f);
        } else {
            this.primaryCache.setBitmap(null);
        }

        updateScale();
    }

    public final void releaseBitmaps(boolean isPlaceholder) {
        // The primary slot is always released; the secondary one only when isPlaceholder is true,
        // so a deselect (false) keeps the secondary bitmap.
        this.primaryCache.release();
        if (isPlaceholder) {
            this.secondaryCache.release();
        }

        if (this.usesDrawnThumbnail) {
            NoOpTab drawnTab = (NoOpTab) this.tab;
            if (drawnTab.bitmap != null) {
                // Dropping the drawn border makes the next loadThumbnail draw it again.
                drawnTab.bitmap.release();
                drawnTab.bitmap = null;
            }
        }

        // Set rather than animated, so a later bitmap fades in from 0.
        this.fadeAnimator.setValue(0.0f);
    }

    private final Bounds screenSize;

    /**
     * Sets if the corresponding thumbnail for this tab is being drawn.
     */
    public final void setSelected (boolean isDrawing, boolean animate) {
        UiThreads.init();
        // Only a change of state does anything; repeated calls with the same value are ignored.
        if (isDrawing != this.isSelected) {
            this.isSelected = isDrawing;
            if (this.isSelected) {
                if (animate) {
                    // An animated selection always goes through screenshot retries instead of the
                    // primary loader.
                    this.retryTask.start();
                } else {
                    UiThreads.init();
                    // Skips the loader while a retry is in flight or when there is no callback.
                    if (!this.retryTask.pending && this.tabCallback != null) {
                        this.tabCallback.primaryLoader.load(this.tab, new ValueConsumer<BitmapResource>() {
                            @Override
                            public final void accept(BitmapResource bitmap) {
                                if (bitmap != null) {
                                    setPrimaryBitmap(bitmap);
                                    // The reference passed to this callback is released after
                                    // setPrimaryBitmap has received it.
                                    bitmap.release();
                                    listener.onThumbnailChanged(TabThumbnail.this);
                                } else {
                                    // A null load falls back to screenshot retries.
                                    TabThumbnail.this.retryTask.start();
                                }
                            }
                        });
                    }

                    // This runs right after the load is started, so if the primary slot still
                    // reports width 0, a retry starts alongside the load.
                    checkOrientation();
                }
            } else {
                // Deselection drops the primary bitmap and resets fade to 0.
                releaseBitmaps(false);
            }
        }
    }

    public final void resetAlpha () {
        this.alphaAnimator.animateTo(0.0f);
    }

    public final void setAlphaProgress (float alpha) {
        this.alphaAnimator.setValue(alpha);
    }

    final synchronized void setSecondaryBitmap (BitmapResource swipe) {
        this.secondaryCache.setBitmap(swipe);
        updateScale();
    }

    public final synchronized float getScaleX(float zoomProgress) {
        float widthScale = this.fullScaleX - (this.fullScaleX - thumbScaleX) * zoomProgress;
        // Interpolates linearly from the full scale at progress 0 to the thumbnail scale at 1:
        // with full 1, thumb 0.5 and progress 0.5 it gives 0.75, which is then multiplied by the
        // slot's own scale.
        return widthScale * primaryCache.getScaleX();
    }

    public final void refreshSelection() {
        UiThreads.init();
        this.isActive = this.tab.isActiveTab();
        this.updateScale();
    }

    public final synchronized float getScaleY(float zoomProgress) {
        float heightScale = this.fullScaleY - (this.fullScaleY - thumbScaleY) * zoomProgress;
        return heightScale * primaryCache.getScaleY();
    }

    public final void checkOrientation () {
        if (!this.isSelected) {
            return;
        }

        // Compares whether the texture and the full-screen bounds are each landscape: an 800x400
        // texture on 400x800 bounds mismatches and starts a retry.
        boolean textureRatio = primaryCache.getWidth() > primaryCache.getHeight();
        boolean screenRatio = screenSize.right > screenSize.bottom;

        if (textureRatio != screenRatio || primaryCache.getWidth() == 0) {
            retryTask.start();
        }
    }

    /** Gets the thumbnail ready to be drawn: loads it when none is held yet. */
    public final void prepare() {
        // Only the primary slot is checked; loadThumbnail's result goes to the secondary slot
        // through WeakThumbnailCallback.
        if (this.primaryCache.getBitmap() == null) {
            loadThumbnail();
        }
    }

    public final void loadThumbnail() {
        ValueConsumer<BitmapResource> callback = new WeakThumbnailCallback(this);
        if (this.usesDrawnThumbnail) {
            NoOpTab tab = (NoOpTab) this.tab;
            if (tab.bitmap == null) {
                // Draws the dashed border used as the placeholder's thumbnail.
                int width = (int) (0.05F * tab.bounds.left);
                int height = (int) (0.05F * tab.bounds.top);
                // The border bitmap is 5% of the bounds' left/top size; a null pooled bitmap
                // leaves tab.bitmap null, and then no callback is made.
                PooledBitmap pooled = PooledBitmap.obtain(width, height,
                        Bitmap.Config.ARGB_8888, Color.TRANSPARENT);

                if (pooled != null) {
                    Resources res = tab.context.getResources();
                    Canvas canvas = new Canvas(pooled.bitmap);

                    Paint paint = new Paint();
                    paint.setColor(ColorCompat.getColor(tab.context, R.color.private_tab));
                    paint.setAntiAlias(true);
                    int bw = res.getDimensionPixelSize(R.dimen.thumbnail_private_border_width);
                    // The width is split into 7 cells; dashes at cells 0, 2, 4 and 6 put a dash at
                    // both ends.
                    float cellSize = (float) width / 7;
                    // The vertical dash count n is about half the height in cells, at least 2, and
                    // boxH = height/(2n-1) lets n dashes and n-1 gaps fill the height exactly.
                    // Example: width 70 and height 100 give cell 10, n = round(5.5) = 6 and boxH =
                    // 100/11 ≈ 9.09, so the last dash runs from 90.9 to 100.
                    int cellSizeHeight = Math.round(((float) height / cellSize + 1) / 2.0f);
                    cellSizeHeight = Math.max(2, cellSizeHeight);

                    float boxH = ((float) height) / ((float) cellSizeHeight * 2 - 1);
                    for (int i = 0; i < 4; i++) {
                        float top = 0;
                        float bottom = bw;
                        float left, right;
                        left = i * cellSize * 2.0f;
                        right = left + cellSize;

                        // The top and bottom strips are bw pixels thick.
                        canvas.drawRect(left, top, right, bottom, paint);

                        top = height - bw;
                        bottom = height;
                        canvas.drawRect(left, top, right, bottom, paint);
                    }

                    for (int i = 0; i < cellSizeHeight; i++) {
                        float left = 0;
                        float right = bw;
                        float top, bottom;
                        top = 2 * i * boxH;
                        bottom = top + boxH;

                        // The left and right strips use the same thickness bw.
                        canvas.drawRect(left, top, right, bottom, paint);

                        left = width - bw;
                        right = width;
                        canvas.drawRect(left, top, right, bottom, paint);
                    }

                    tab.bitmap = BitmapResource.from(pooled);
                    // The pooled handle is released once wrapped; tab.bitmap keeps the border for
                    // later calls.
                    pooled.release();
                }
            }

            NoOpTab tabStore = (NoOpTab) this.tab;
            BitmapResource bitmap = tabStore.bitmap;
            if (bitmap != null) {
                // Acquired because WeakThumbnailCallback releases what it receives, which leaves
                // tab.bitmap's own reference intact.
                bitmap.acquire();
                callback.accept(bitmap);
            }
        } else if (this.tabCallback != null) {
            // Other tabs get their secondary bitmap from the secondary loader; nothing loads when
            // tabCallback is null.
            this.tabCallback.secondaryLoader.load(this.tab, callback);
        }
    }

    public final void cancelAnimations () {
        this.zoomAnimator.update();
        this.alphaAnimator.update();
        this.fadeAnimator.update();
        this.focusAnimator.update();
    }

    public final synchronized float getFullWidth () {
        return (this.fullScaleX - (this.fullScaleX - thumbScaleX)) * secondaryCache.getScaleX();
    }

    public final synchronized float getFullHeight () {
        return (this.fullScaleY - (this.fullScaleY - thumbScaleY)) * secondaryCache.getScaleY();
    }

    public final synchronized int getPrimaryWidth() {
        return primaryCache.upload();
    }

    public final synchronized int getSecondaryWidth() {
        return secondaryCache.upload();
    }

    static final TraceSection screenshotTrace = new TraceSection("TabGfx screenshot");
}
