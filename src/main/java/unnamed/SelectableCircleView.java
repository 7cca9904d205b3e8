/*
 * Draws a filled circle in the theme's primary dark colour when selected, and in a fixed folder
 * colour otherwise.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.opera.android.custom_views.StylingImageView;

public final class SelectableCircleView extends StylingImageView {
    private final Paint paint;
    private final int defaultColor;
    private boolean selected;

    public SelectableCircleView(Context context) {
        super(context, null, 0);
        // Read once here, so only the selected colour follows theme changes.
        defaultColor = ColorCompat.getColor(context, R.color.default_favorites_folder_color);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(defaultColor);
    }

    @Override
    public void apply2() {
        super.apply2();
        // Calling setSelected again fetches the selected colour from ThemeColors.
        setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre and the radius all come from half the width, so the circle fits a square
        // view; the height is ignored.
        float fb = getWidth() / 2.0F;
        canvas.drawCircle(fb, fb, fb, paint);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            paint.setColor(ThemeColors.getPrimaryDarkColor());
        } else {
            paint.setColor(defaultColor);
        }
        invalidate();
    }
}
