/*
 * Draws a TextState's text scaled to the drawable's bounds, optionally over a filled circle, and
 * mirrored when a checked state is active. Setters update the state, recompute its metrics and
 * then resize or redraw. The state is shared with other drawables from the same ConstantState
 * until mutate gives this one a private copy.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TintableDrawable extends Drawable {
    private boolean mutated;
    /**
     * Set by onStateChange; draw mirrors the text only when the state is also stateful.
     */
    private boolean checked;
    public TextState textState;

    TintableDrawable(TextState state) {
        this.textState = state;
        // Starts at its intrinsic size, which is the measured box times the state's scale.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    static Rect newInvalidRect() {
        // Integer.MIN_VALUE on every side means that TextState has no padding override.
        return new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public final void setTextSize(float textSize) {
        boolean invalidated = false;
        TextState s = this.textState;
        if (s.textSize != textSize) {
            s.textSize = textSize;
            s.updateMetrics();
            invalidated = true;
        }
        if (invalidated) {
            // A size change alters the measured box, so the bounds are reset to the new intrinsic
            // size rather than only redrawn.
            setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
        }
    }

    public final void setTextColor(int textColor) {
        boolean invalidated = false;
        TextState s = this.textState;
        if (s.textColor != textColor) {
            s.textColor = textColor;
            // Measuring again rebuilds the paint colour from textColor and alpha.
            s.updateMetrics();
            invalidated = true;
        }

        if (invalidated) {
            invalidateSelf();
        }
    }

    public final void draw(Canvas canvas) {
        int direction;
        float scaleX;
        float scaleY;
        float scaledTextLeft;
        float scaledTextTop;

        canvas.save();
        boolean hasChecked = this.textState.stateful && this.checked;
        Rect bounds = getBounds();
        // Checked stateful drawables are drawn mirrored horizontally
        if (hasChecked) {
            direction = -1;
        } else {
            direction = 1;
        }

        if (this.textState.squareMode != 0) {
            this.textState.textPaint.setColor(this.textState.squareMode);
            // The circle uses half the smaller side as its radius and is drawn before the
            // translate, at (left + r, top + r). Bounds of 40x30 at the origin give radius 15 at (15, 15).
            float targetSquareSize = ((float) Math.min(bounds.width(), bounds.height())) / 2.0F;
            canvas.drawCircle(bounds.left + targetSquareSize, bounds.top + targetSquareSize, targetSquareSize, this.textState.textPaint);
            this.textState.textPaint.setColor(ThemeColors2.withAlpha(this.textState.textColor, this.textState.alpha));
        }
        // With bounds at intrinsic size these reduce to the state's scale; bounds twice as wide
        // double the horizontal scale.
        scaleX = this.textState.scale * ((float) bounds.width()) / ((float) getIntrinsicWidth());
        scaleY = this.textState.scale * ((float) bounds.height()) / ((float) getIntrinsicHeight());
        // Subtracting the ink's original left and top puts the baseline where the ink lands at
        // textBounds; textBounds top 3 with ink top -15 puts the baseline at y = 18.
        scaledTextLeft = ((float) this.textState.textBounds.left) - ((float) this.textState.offsetX);
        scaledTextTop = ((float) this.textState.textBounds.top) - ((float) this.textState.offsetY);
        if (direction == -1) {
            // For mirroring, shift by the width first so the negative x scale flips the text back
            // into the bounds.
            canvas.translate(bounds.width(), 0.0F);
        }
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(((float) direction) * scaleX, scaleY);
        canvas.drawText(this.textState.text, scaledTextLeft, scaledTextTop, this.textState.textPaint);
        canvas.restore();
    }

    public final int getAlpha() {
        return this.textState.alpha;
    }

    public final ConstantState getConstantState() {
        return this.textState;
    }

    public final int getIntrinsicHeight() {
        return Math.round(((float) this.textState.height) * this.textState.scale);
    }

    public final int getIntrinsicWidth() {
        return Math.round(((float) this.textState.width) * this.textState.scale);
    }

    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final boolean isStateful() {
        return this.textState.stateful;
    }

    public final Drawable mutate() {
        // Copies the state only once, and only when the base mutate returns this drawable.
        if (!this.mutated && super.mutate() == this) {
            this.textState = new TextState(this.textState, (byte) 0);
            this.mutated = true;
        }
        return this;
    }

    protected final boolean onStateChange(int[] stateSet) {
        boolean invalidated = false;
        boolean hasChecked = false;
        int N = stateSet.length;
        int i = 0;
        while (i < N) {
            // checked becomes true when the set holds R.attr.state_rtl.
            if (stateSet[i] == R.attr.state_rtl) {
                hasChecked = true;
                break;
            } else {
                i++;
            }
        }
        boolean stateful = this.textState.stateful;
        // Redraws only if the flag changed and the state is stateful, since draw ignores the flag
        // otherwise.
        if (stateful && this.checked != hasChecked) {
            invalidated = true;
        }
        this.checked = hasChecked;
        if (invalidated) {
            invalidateSelf();
        }

        if (super.onStateChange(stateSet) || invalidated) {
            return true;
        }
        return false;
    }

    public final void setAlpha(int alpha) {
        boolean invalidated = false;
        TextState s = this.textState;
        // Same pattern as setTextColor: the new alpha reaches the paint through updateMetrics.
        if (s.alpha != alpha) {
            s.alpha = alpha;
            s.updateMetrics();
            invalidated = true;
        }
        if (invalidated) {
            invalidateSelf();
        }
    }

    public final void setColorFilter(ColorFilter cf) {
        // The filter goes on the state's paint, so other drawables sharing an unmutated state draw
        // with it too.
        this.textState.textPaint.setColorFilter(cf);
        invalidateSelf();
    }
}
