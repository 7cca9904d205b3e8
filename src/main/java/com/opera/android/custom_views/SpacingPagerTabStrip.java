/*
 * Pager tab strip that, when an optional maximum width attribute is smaller than the measured
 * width, sets its padding so the content area is exactly that width. Before each measure it
 * subtracts the padding it added the last time, using leftPadding and rightPadding as the record
 * of its own additions, then sets the new padding and lets the base class measure. At construction
 * it also sets a private int field of the base class to zero through reflection.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

import com.opera.android.R;

import java.lang.reflect.Field;


public class SpacingPagerTabStrip extends PagerTabStrip {

    /**
     * -1 means no limit; only a positive value smaller than the spec width has any effect. The
     * single-argument constructor leaves it at -1.
     */
    int maxWidth = -1;
    private int leftPadding;
    private int rightPadding;

    public SpacingPagerTabStrip(Context context) {
        super(context);
        clearLibraryField();
    }

    public SpacingPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearLibraryField();
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.SpacingPagerTabStrip);
        this.maxWidth = styledAttrs.getDimensionPixelSize(0, this.maxWidth);
        styledAttrs.recycle();
    }

    // Zeroes a private int field of the base class through reflection
    private void clearLibraryField() {
        Field libraryField;
        try {
            libraryField = PagerTabStrip.class.getDeclaredField("a");
        } catch (NoSuchFieldException e) {
            // If the field is not found, construction continues unchanged; access failures are
            // ignored in the same way.
            return;
        }

        try {
            libraryField.setAccessible(true);
            libraryField.setInt(this, 0);
        } catch (IllegalArgumentException e2) {
        } catch (IllegalAccessException e3) {
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int baseLeft = getPaddingLeft() - this.leftPadding;
        int right = getPaddingRight() - this.rightPadding;
        int left = baseLeft;
        if (this.maxWidth > 0 && this.maxWidth < width) {
            // For example, width 1000, maxWidth 600 and original padding 10 and 30 give freeSpace
            // 200 - 20 = 180, right 220 and left 180. The total padding is always width -
            // maxWidth.
            int freeSpace = (width - this.maxWidth) / 2 - (right - baseLeft);
            right = (width - this.maxWidth) - freeSpace;
            left = freeSpace;
        }
        // Stores only the amount added beyond the original padding, so the next pass can recover
        // the originals; it is zero when no limit applies.
        this.leftPadding = left - baseLeft;
        this.rightPadding = right - (getPaddingRight() - this.rightPadding);
        setPadding(left, getPaddingTop(), right, getPaddingBottom());
        super.onMeasure(widthSpec, heightSpec);
    }
}
