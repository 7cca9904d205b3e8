/*
 * Shows an image fetched by URL, with an optional resource drawable from the layout attributes
 * drawn behind it as a fallback. loadImageSized stores the request and marks it pending.
 * loadIfReady starts the fetch right away or later from onDraw, once the view is attached and
 * either visible or drawing to the current canvas. Hiding, detaching and recycling cancel any
 * fetch in flight and drop the loaded image; if a load was requested, the pending flag is set
 * again so the next qualifying draw fetches it anew. drawState goes to the loader with each
 * request and is kept in step with attach and visibility changes.
 */
package com.opera.android.custom_views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

import unnamed.BadgeRenderer;
import unnamed.BitmapUtils;
import unnamed.DelegatingIntSource;
import unnamed.DrawableLoader;
import unnamed.EventBus;
import unnamed.FeedItemBase;
import unnamed.ImageEvent;
import unnamed.ImageLoadError;
import unnamed.ImageLoadListener;
import unnamed.ImageLoaderManager;
import unnamed.ImageRequestTag;
import unnamed.LegacyAdProviderConfig;
import unnamed.ScreenUtil;
import unnamed.SizeSource;
import unnamed.StartStoppable;
import unnamed.ViewUtils;

public class AsyncImageView extends StylingImageView {
    /**
     * The default factory wraps the bitmap in a BitmapDrawable that uses the context's resources;
     * callers can replace drawableFactory per view.
     */
    private static final BadgeRenderer defaultDrawableFactory = new BadgeRenderer() {
        @Override
        public final Drawable render(Context context, Bitmap bitmap) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    };

    /**
     * Shared by every instance and computed on the first loadImage call as the larger screen
     * dimension, used for both width and height; for example, a 1080x2340 screen requests
     * 2340x2340.
     */
    private static int defaultSize;
    private int loadFlags;
    FeedItemBase request;
    public StartStoppable loadListener;
    private String imageUrl;
    private boolean hasRequest;
    private boolean placeholder;
    /**
     * Passed to the loader with each request; updateDrawState sets its value and whether it uses
     * the delegate given to setImageOptions.
     */
    private final DelegatingIntSource drawState = new DelegatingIntSource((byte) 0);
    private boolean visible;
    private boolean attached2;
    ValueAnimator fadeAnimator;
    private boolean settingDrawable;
    ImageRequestTag loadTask;
    public BadgeRenderer drawableFactory = defaultDrawableFactory;
    private int loadWidth;
    private int loadHeight;
    /**
     * loadPending means a fetch still has to be started; loadRequested means loadImageSized was
     * called since the last recycle, and resetHelpers uses it to set loadPending again after a
     * cancel.
     */
    private boolean loadPending;
    private boolean loadRequested;
    private Drawable resourceDrawable;

    private void loadIfReady(final Canvas canvas) {
        // loadImageSized passes a null canvas, so from there the fetch starts only if the view is
        // attached and visible; otherwise the first onDraw that meets the conditions starts it.
        if (!(visible || BitmapUtils.isCurrentCanvas(canvas)) || !loadPending || !attached2) return;
        // Cleared before the call so a pending request starts at most once, until resetHelpers
        // sets it again.
        loadPending = false;
        loadTask = ImageLoaderManager.load(getContext().getApplicationContext(), imageUrl, loadWidth, loadHeight, loadFlags, drawState, new ImageLoadListener() {

            @Override
            public final void onImageLoaded(Bitmap bitmap, boolean returnedFromCache, long fetchTime) {
                loadTask = null;
                // The loaded image is stored with the placeholder flag, so resetHelpers drops it
                // on hide or detach and it is fetched again later.
                setDrawableInternal(drawableFactory.render(AsyncImageView.this.getContext(), bitmap), true);
                if (!returnedFromCache) {
                    // Only freshly fetched bitmaps fade; cached ones appear at once. The range
                    // 0..510 over 400 ms, with a null interpolator meaning linear, is split in
                    // onDraw into an image fade-in followed by a fallback fade-out.
                    fadeAnimator = ValueAnimator.ofInt(0, 510);
                    fadeAnimator.setDuration(400L);
                    fadeAnimator.setInterpolator(null);
                    fadeAnimator.start();
                }

                // Posted only when setRequest supplied a request and the fetch time is
                // non-negative; the config's runtime type picks the ImageEvent constructor.
                if (request != null && fetchTime >= 0) {
                    EventBus.post(request.config instanceof LegacyAdProviderConfig ? new ImageEvent((LegacyAdProviderConfig) request.config, fetchTime) : new ImageEvent(request.config, fetchTime));
                }

                // The listener is stopped on success and started on failure.
                if (loadListener != null) {
                    loadListener.stop();
                }
            }

            @Override
            public final void onLoadFailed(ImageLoadError error, int timesAttempted) {
                loadTask = null;
                if (loadListener != null) {
                    loadListener.start();
                }
            }


        });
    }

    public AsyncImageView(Context context) {
        this(context, null);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 0 of the styleable is read as a resource id, and 0 means no fallback drawable.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView);
        int res = attributes.getResourceId(0, 0);
        attributes.recycle();
        if (res != 0) {
            resourceDrawable = DrawableLoader.getDrawable(getContext(), res);
            if (resourceDrawable != null) {
                // Bounds start at the intrinsic size; if that is empty, onMeasure later fills them
                // with the measured size.
                resourceDrawable.setBounds(0, 0, resourceDrawable.getIntrinsicWidth(), resourceDrawable.getIntrinsicHeight());
            }
            invalidate();
        }

    }

    public final void setRequest(FeedItemBase request) {
        hasRequest = true;
        this.request = request;
    }

    public final void loadImage(String imageUrl, int flags) {
        if (defaultSize == 0) {
            defaultSize = Math.max(ScreenUtil.getHeight(), ScreenUtil.getWidth());
        }

        loadImageSized(imageUrl, defaultSize, defaultSize, flags);
    }

    public final void loadImageSized(String imageUrl, int width, int height, int flags) {
        updateDefaultImage();
        cancelAnimation();
        // Clears the old image so the fallback drawable shows while the new one loads.
        setDrawableInternal(null, true);
        if (hasRequest) {
            // With a request set, bits 6 and 7 are added, so flags 0 become 192.
            flags |= 1 << 6;
            flags |= 1 << 7;
        }

        loadRequested = true;
        loadPending = true;
        this.loadWidth = width;
        this.loadHeight = height;
        this.loadFlags = flags;
        this.imageUrl = imageUrl;
        loadIfReady(null);
    }

    private void setDrawableInternal(Drawable drawable, boolean placeholder) {
        settingDrawable = true;
        this.placeholder = placeholder;
        super.setImageDrawable(drawable);
        settingDrawable = false;
    }

    private void updateDefaultImage() {
        if (loadTask != null) {
            ImageLoaderManager.cancel(loadTask);
            loadTask = null;
        }
    }

    private void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    private void updateDrawState() {
        // Attached and visible: use the delegate with value 10. Attached but hidden: value 0.
        // Detached: value -10.
        if (visible && attached2) {
            drawState.useDelegate = true;
            drawState.value = 10;
        } else {
            drawState.useDelegate = false;
            drawState.value = attached2 ? 0 : -10;
        }
    }

    public final void setImageOptions(SizeSource imageOptions) {
        drawState.delegate = imageOptions;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawableInternal(drawable, false);
    }

    /** Drops the shown image and any load still in flight, before the view shows another one. */
    public final void clearImage() {
        recycle();
    }

    @Override
    public final void recycle() {
        // resetHelpers, reached through this call, may set loadPending again; the assignments
        // below clear it and loadRequested so a recycled view does not reload the old URL.
        super.recycle();
        placeholder = false;
        resetHelpers();
        loadRequested = false;
        loadPending = false;
        hasRequest = false;
        request = null;
    }

    @Override
    public void onAttachedToWindow() {
        // Visibility and attachment are recorded before the superclass runs, so any draw it
        // triggers sees the current state.
        visible = ViewUtils.isVisibleToRoot(this);
        attached2 = true;
        super.onAttachedToWindow();
        updateDrawState();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared first so that nothing during teardown can start a fetch.
        attached2 = false;
        super.onDetachedFromWindow();
        resetHelpers();
        updateDrawState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int drawableAlpha = 255;
        int resourceAlpha = 255;
        // A pending fetch begins on the first draw that meets loadIfReady's conditions.
        loadIfReady(canvas);
        Drawable drawable = getDrawable();
        if (fadeAnimator != null && (fadeAnimator.isStarted() || fadeAnimator.isRunning())) {
            // Cross-fade over 0..510: the image fades in first, then the resource drawable fades out.
            drawableAlpha = (Integer) fadeAnimator.getAnimatedValue();
            // For example, value 100 gives image alpha 100 and fallback 255; value 300 gives image
            // 255 and fallback 210; value 510 gives fallback 0.
            resourceAlpha = Math.min(510 - drawableAlpha, 255);
            drawableAlpha = Math.min(drawableAlpha, 255);
        } else {
            // With no fade running, the fallback shows only while there is no image.
            fadeAnimator = null;
            if (drawable == null) {
                resourceAlpha = 255;
            } else {
                resourceAlpha = 0;
            }

        }

        if (resourceDrawable != null && resourceAlpha != 0) {
            int width = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
            int height = getHeight() - this.getPaddingTop() - this.getPaddingBottom();
            int saveCount = canvas.save();
            int drawWidth = resourceDrawable.getBounds().width();
            int drawHeight = resourceDrawable.getBounds().height();
            int translateXSpace;
            // Shrinks the fallback to fit the padded content area while keeping its aspect ratio;
            // it is never enlarged. For example, 200x100 bounds in a 100x100 area become 100x50,
            // drawn 25 pixels down from the top padding.
            if (drawWidth > width) {
                translateXSpace = width;
                drawHeight = drawHeight * width / drawWidth;
                drawWidth = translateXSpace;
            }

            if (drawHeight > height) {
                translateXSpace = height;
                drawWidth = drawWidth * height / drawHeight;
                drawHeight = translateXSpace;
            }

            float translateX = (float) (this.getPaddingLeft() + (width - drawWidth) / 2);
            int paddingTop = this.getPaddingTop();
            canvas.translate(translateX, (float) (paddingTop + (height - drawHeight) / 2));
            // The canvas is scaled relative to the bounds width, so the drawable keeps its bounds
            // and draws smaller.
            float scale = (float) drawWidth / (float) resourceDrawable.getBounds().width();
            canvas.scale(scale, scale);
            resourceDrawable.setAlpha(resourceAlpha);
            resourceDrawable.draw(canvas);
            // Alpha goes back to 255 so the drawable is not left translucent for other users.
            resourceDrawable.setAlpha(255);
            canvas.restoreToCount(saveCount);
        }

        if (drawable != null) {
            drawable.setAlpha(drawableAlpha);
            super.onDraw(canvas);
            drawable.setAlpha(255);
        } else {
            super.onDraw(canvas);
        }

        // Keeps requesting frames while a fade exists; once it ends, the else branch above drops
        // it and the redraws stop.
        if (fadeAnimator != null) {
            invalidate();
        }

    }

    @Override
    public void onMeasure(int width, int height) {
        super.onMeasure(width, height);
        // Fills the bounds only if the intrinsic size left them empty, which gives the fallback
        // the view's measured size.
        if (resourceDrawable != null && resourceDrawable.getBounds().isEmpty()) {
            resourceDrawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

    }

    @Override
    protected void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        // drawState is still null if this runs before this class's field initializers, as during
        // the superclass constructor.
        if (drawState != null) {
            visible = ViewUtils.isVisibleToRoot(this);
            if (visible) {
                this.invalidate();
            } else {
                // Becoming hidden cancels the fetch and drops a loaded image; a pending request
                // restarts when the view is drawn while visible again.
                resetHelpers();
            }

            updateDrawState();
        }

    }

    @Override
    protected final void resetHelpers() {
        super.resetHelpers();
        updateDefaultImage();
        cancelAnimation();
        // Drops only images set through setDrawableInternal with the placeholder flag; images
        // given to setImageDrawable stay.
        if (placeholder) {
            setDrawableInternal(null, true);
        }

        if (loadRequested) {
            loadPending = true;
        }

    }

    @Override
    public void requestLayout() {
        // Layout requests are skipped while setDrawableInternal swaps drawables, so a new image
        // does not relayout the view.
        if (!settingDrawable) {
            super.requestLayout();
        }
    }
}
