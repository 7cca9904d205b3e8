/*
 * Draws a view's content clipped to a circle for a circular reveal, plus an optional tinted
 * overlay and a foreground drawable centred on the circle. The owning view calls draw from its own
 * draw and pushes each circle through setRevealInfo. The clipping technique is fixed per process
 * from the SDK level. Under the bitmap-shader technique the caller must call buildCache before
 * clipping takes effect and destroyCache afterwards; the other techniques need no cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public final class CircularRevealHelper {

    /**
     * Public and non-final; a value outside 0 to 2 makes draw throw IllegalStateException whenever
     * it clips.
     */
    public static int strategy;

    // 2: canvas clipping, 1: path clipping, 0: bitmap shader
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = 2;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            strategy = 1;
        } else {
            strategy = 0;
        }
    }

    private Drawable foreground;
    private RevealInfo revealInfo;
    private CanvasPainter contentDrawer;
    /**
     * Transparent by default, which hasOverlay treats as no overlay.
     */
    public Paint overlayPaint;
    private Paint shaderPaint;
    private Path clipPath;
    /**
     * True only while buildCache renders the view into the cache, so overlay and foreground stay
     * out of the cached bitmap.
     */
    private boolean building;
    /**
     * Used only by the bitmap-shader strategy; clipping there waits until the cache has been
     * built.
     */
    private boolean cacheReady;
    private View view;

    /**
     * contentDrawer draws the view's own content (and says whether it is opaque) without going
     * back into the view's draw, which calls this helper.
     */
    public CircularRevealHelper(View view, CanvasPainter contentDrawer) {
        this.view = view;
        this.contentDrawer = contentDrawer;
        this.clipPath = new Path();
        this.shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.overlayPaint.setColor(Color.TRANSPARENT);
    }

    private float computeRadius(RevealInfo circle) {
        return Geometry.maxDistance(circle.centerX, circle.centerY, this.view.getWidth(), this.view.getHeight());
    }

    private boolean shouldClipContent() {
        // No circle, or one that isInvalid reports, means nothing to clip and the content is drawn
        // in full.
        boolean z = (this.revealInfo == null || this.revealInfo.isInvalid()) ? true : false;
        if (strategy == 0) {
            return !z && this.cacheReady;
        } else {
            return !z;
        }
    }

    private boolean hasOverlay() {
        // An alpha of 0 disables the overlay; while the cache is being built it is suppressed as
        // well.
        return !this.building && Color.alpha(this.overlayPaint.getColor()) != 0;
    }

    public final void buildCache() {
        if (strategy == 0) {
            this.building = true;
            this.cacheReady = false;
            this.view.buildDrawingCache();
            Bitmap drawingCache = this.view.getDrawingCache();
            // If the drawing cache is unavailable the view is drawn into a fresh bitmap of its
            // size; with a zero width or height no bitmap is made and the shader is left as it
            // was.
            if (drawingCache == null && this.view.getWidth() != 0 && this.view.getHeight() != 0) {
                drawingCache = Bitmap.createBitmap(this.view.getWidth(), this.view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(drawingCache);
                // view.draw reaches this helper's draw while building is true and cacheReady
                // false, so only the plain content is painted into the cache.
                this.view.draw(canvas);
            }
            if (drawingCache != null) {
                this.shaderPaint.setShader(new BitmapShader(drawingCache, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            }
            this.building = false;
            // cacheReady becomes true here whether or not a bitmap was obtained.
            this.cacheReady = true;
        }
    }

    public final void setOverlayColor(int i) {
        this.overlayPaint.setColor(i);
        this.view.invalidate();
    }

    public final void draw(Canvas canvas) {
        if (shouldClipContent()) {
            switch (strategy) {
                case 0: // bitmap shader
                    // The circle is filled with the cached bitmap, so the content appears only
                    // inside the radius.
                    canvas.drawCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, this.shaderPaint);
                    if (hasOverlay()) {
                        canvas.drawCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, this.overlayPaint);
                        break;
                    }
                    break;
                case 1: // path clipping
                    // save and restoreToCount keep the path clip limited to this content and
                    // overlay.
                    int save = canvas.save();
                    canvas.clipPath(this.clipPath);
                    this.contentDrawer.draw(canvas);
                    if (hasOverlay()) {
                        canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.overlayPaint);
                    }
                    canvas.restoreToCount(save);
                    break;
                case 2: // canvas clipping
                    // This strategy applies no clip in this method; content and overlay are drawn
                    // in full.
                    this.contentDrawer.draw(canvas);
                    if (hasOverlay()) {
                        canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.overlayPaint);
                        break;
                    }
                    break;
                default:
                    throw new IllegalStateException("Unsupported strategy " + strategy);
            }
        } else {
            this.contentDrawer.draw(canvas);
            if (hasOverlay()) {
                canvas.drawRect(0.0f, 0.0f, (float) this.view.getWidth(), (float) this.view.getHeight(), this.overlayPaint);
            }
        }
        // The foreground needs a circle to centre on and is kept out of the cache.
        boolean z = (this.building || this.foreground == null || this.revealInfo == null) ? false : true;
        if (z) {
            Rect bounds = this.foreground.getBounds();
            // Shifts the drawable so its bounds are centred on the circle centre: with 40x40
            // bounds and centre (100, 60) the canvas moves by (80, 40), then moves back after
            // drawing.
            float width = this.revealInfo.centerX - (((float) bounds.width()) / 2.0f);
            float height = this.revealInfo.centerY - (((float) bounds.height()) / 2.0f);
            canvas.translate(width, height);
            this.foreground.draw(canvas);
            canvas.translate(-width, -height);
        }
    }

    public final void setForeground(Drawable drawable) {
        this.foreground = drawable;
        this.view.invalidate();
    }

    public final void setRevealInfo(RevealInfo circle) {
        if (circle == null) {
            this.revealInfo = null;
        } else {
            // The first circle is copied into a new RevealInfo; later circles update that instance
            // in place.
            if (this.revealInfo == null) {
                this.revealInfo = new RevealInfo(circle);
            } else {
                this.revealInfo.set(circle.centerX, circle.centerY, circle.radius);
            }
            // A radius that reaches the computed full radius, within 0.0001, is widened to
            // Float.MAX_VALUE; for example a computed 223.6 and a given 223.6 both become
            // unbounded.
            if (circle.radius + 0.0001f >= computeRadius(circle)) {
                this.revealInfo.radius = Float.MAX_VALUE;
            }
        }
        // Only the path strategy uses the path; rewind empties it before the new circle is added,
        // and a null circle leaves it empty.
        if (strategy == 1) {
            this.clipPath.rewind();
            if (this.revealInfo != null) {
                this.clipPath.addCircle(this.revealInfo.centerX, this.revealInfo.centerY, this.revealInfo.radius, Path.Direction.CW);
            }
        }
        this.view.invalidate();
    }

    public final void destroyCache() {
        if (strategy == 0) {
            // Dropping cacheReady stops shader clipping, so the next draw paints the unclipped
            // content.
            this.cacheReady = false;
            this.view.destroyDrawingCache();
            this.shaderPaint.setShader(null);
            this.view.invalidate();
        }
    }

    public final RevealInfo getRevealInfo() {
        if (this.revealInfo == null) {
            return null;
        }
        // Returns a new RevealInfo, and for a circle that isInvalid reports it carries the
        // computed full radius instead of the stored one.
        RevealInfo revealInfo = new RevealInfo(this.revealInfo);
        if (revealInfo.isInvalid()) {
            revealInfo.radius = computeRadius(revealInfo);
        }
        return revealInfo;
    }

    public final boolean isClipping() {
        // True when contentDrawer.isVisible() holds and shouldClipContent is false, i.e. no reveal
        // circle currently limits the content.
        return this.contentDrawer.isVisible() && !shouldClipContent();
    }
}
