/*
 * Draws a site icon for a string passed to setIconName, which builds a SiteIconSpec and
 * DomainParts from it, flags a reload, drops any cached LetterAvatar and requests layout. onDraw
 * does nothing until a name is set. When needsReload is false it fills the padded area with the
 * spec's secondaryIndex color. Otherwise it builds a LetterAvatar sized to the view on first draw,
 * optionally pre-renders it into a bitmap, and draws it. The view also acts as a DirectionHost,
 * reapplying theme margins and padding when the direction changes.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import unnamed.BitmapUtils;
import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.DomainParts;
import unnamed.LetterAvatar;
import unnamed.MarginPaddingHelper;
import unnamed.SiteIconSpec;
import unnamed.ViewDirectionUtils;

public class SyncedIconView extends View implements DirectionHost {

    /**
     * Shared by every instance, so its color must be set right before each use; onDraw sets it
     * before filling the rectangle.
     */
    private static final Paint sharedPaint = new Paint();

    private SiteIconSpec iconInfo;
    private DomainParts iconSource;

    public boolean useBitmapCache;

    private LetterAvatar iconDrawable;

    private DirectionHelper attachHelper;

    /**
     * Starts true, so a freshly named icon takes the LetterAvatar path in onDraw rather than the
     * plain color fill.
     */
    private boolean needsReload = true;

    private MarginPaddingHelper themeHelper;

    public SyncedIconView(Context context) {
        super(context);
        initHelpers(context, null);
    }

    public SyncedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context, attrs);
    }

    public SyncedIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context, attrs);
    }

    private void initHelpers(Context context, AttributeSet attrs) {
        this.attachHelper = new DirectionHelper(context, this, attrs);
        this.themeHelper = MarginPaddingHelper.fromAttributes(context, attrs);
    }

    /**
     * Each call replaces the spec, the parsed source and the avatar, so the next draw rebuilds the
     * avatar from the new value.
     */
    public final void setIconName(String value) {
        this.iconInfo = new SiteIconSpec(getContext(), value);
        this.needsReload = true;

        this.iconSource = DomainParts.parse(getContext(), value);
        // Clearing the avatar forces onDraw to build a new one; the avatar keeps the width and
        // height the view had when it was built and is only rebuilt after this method runs again.
        this.iconDrawable = null;
        this.requestLayout();
    }

    @Override
    public final void onDirectionChanged(boolean fromParent) {
        if (this.themeHelper != null)
            this.themeHelper.applyToView(this);
    }

    @Override
    public final DirectionHelper getDirectionHelper() {
        return this.attachHelper;
    }

    @Override
    public final DirectionHost getParentHost() {
        return ViewDirectionUtils.findDirectionHost(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachHelper.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.iconInfo == null) {
            return;
        }

        if (!this.needsReload) {
            SyncedIconView.sharedPaint.setColor(this.iconInfo.secondaryIndex);
            canvas.drawRect(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(),
                    SyncedIconView.sharedPaint);
            return;
        }

        if (this.iconDrawable == null) {
            // Sized from getWidth and getHeight at the time of the first draw, so it depends on
            // layout having already run.
            this.iconDrawable = new LetterAvatar(
                    getContext(), getWidth(), getHeight(),
                    0f, this.iconInfo.secondaryIndex, this.iconSource);

            if (this.useBitmapCache) {
                // Render the icon once into a cached bitmap
                LetterAvatar avatar = this.iconDrawable;
                // The bitmap is only made once per avatar; if createBitmapSafely returns null,
                // nothing is pre-rendered and only the draw call below runs.
                if (avatar.cachedBitmap == null) {
                    avatar.cachedBitmap = BitmapUtils.createBitmapSafely(avatar.width, avatar.height, Bitmap.Config.ARGB_8888);
                    if (avatar.cachedBitmap != null) {
                        avatar.drawContents(new Canvas(avatar.cachedBitmap));
                    }
                }
            }
        }

        this.iconDrawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A square is only forced when the height is unconstrained and the width is positive, e.g.
        // a 48 px width with an UNSPECIFIED height measures 48 by 48; otherwise the normal View
        // measurement is used.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED || width <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        setMeasuredDimension(width, width);
    }
}
