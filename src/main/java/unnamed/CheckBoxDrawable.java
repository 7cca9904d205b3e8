/*
 * Draws a CheckBox's box as a rounded rectangle. It is stroked when unchecked and filled when
 * checked, with a check glyph centred on top when checked. The color comes from ThemeColors based
 * on the checked and enabled state, and the sizes come from dimension resources. For multi-line
 * labels, the box is shifted vertically to line up with the first line.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.opera.android.custom_views.CheckBox;

public final class CheckBoxDrawable extends Drawable {
    final CheckBox checkBox;
    private final float strokeWidth;
    private final float cornerRadius;
    private final int inset;
    private final Paint paint;
    private final RectF rectF;
    private final int innerSize;
    private final TintableDrawable icon;

    public CheckBoxDrawable(CheckBox box, Context context) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rectF = new RectF();
        this.checkBox = box;
        this.icon = (TintableDrawable) DrawableLoader.loadDrawable(context, R.string.glyph_check_box_drawable_4bc).mutate();
        this.strokeWidth = context.getResources().getDimension(R.dimen.check_button_stroke_width);
        this.cornerRadius = context.getResources().getDimension(R.dimen.check_button_corner_radius);
        this.innerSize = context.getResources().getDimensionPixelSize(R.dimen.check_button_size);
        // The rect is inset by half the stroke width, truncated, so the stroke stays inside
        // bounds, and the intrinsic size adds this inset on both sides; e.g. a 3px stroke gives
        // inset 1 and size innerSize + 2.
        this.inset = (int) (this.strokeWidth / 2.0f);
    }

    public final void draw(Canvas canvas) {
        this.paint.setColor(ThemeColors.resolveColor(this.checkBox.getContext(), this.checkBox.isChecked(), this.checkBox.isEnabled()));
        this.paint.setStyle(this.checkBox.isChecked() ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        this.rectF.set(getBounds());
        this.rectF.inset((float) this.inset, (float) this.inset);
        int save = canvas.save();
        // The shift applies only outside mode 2. It adds (firstLineBottom - extraSpacing - h)/2
        // plus the check size and subtracts (layoutHeight - h)/2, using integer division; e.g.
        // first line bottom 60, spacing 0, h 20, check size 4, layout height 120 gives (20 + 4) -
        // 50 = -26.
        if (CheckBox.getDrawableMode(this.checkBox) != 2 && this.checkBox.getLineCount() > 1) {
            canvas.translate(0.0f, (float) (((((this.checkBox.getLayout().getLineBottom(0) - Math.round(this.checkBox.getLineSpacingExtra())) - getIntrinsicHeight()) / 2) + CheckBox.getCheckSize(this.checkBox)) - ((this.checkBox.getLayout().getHeight() - getIntrinsicHeight()) / 2)));
        }
        canvas.drawRoundRect(this.rectF, this.cornerRadius, this.cornerRadius, this.paint);
        if (this.checkBox.isChecked()) {
            this.icon.setTextColor(ThemeColors.getDisabledColor());
            canvas.translate(((float) (getIntrinsicWidth() - this.icon.getIntrinsicWidth())) / 2.0f, ((float) (getIntrinsicHeight() - this.icon.getIntrinsicHeight())) / 2.0f);
            this.icon.draw(canvas);
        }
        // Undoes both the line shift and the icon-centring translation.
        canvas.restoreToCount(save);
    }

    public final int getIntrinsicHeight() {
        return this.innerSize + (this.inset << 1);
    }

    public final int getIntrinsicWidth() {
        return this.innerSize + (this.inset << 1);
    }

    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    /**
     * Alpha and color filters are ignored; paint color comes only from ThemeColors in draw.
     */
    public final void setAlpha(int alpha) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
