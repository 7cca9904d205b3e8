// Stand-in for the myTarget ad SDK's age restriction label (the SDK is not served by any registry): a text with
// an optional border, square or rounded.
package com.my.target;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class AgeRestrictionsView extends TextView {
    private final GradientDrawable border = new GradientDrawable();

    public AgeRestrictionsView(Context context) {
        super(context);
        border.setColor(Color.TRANSPARENT);
        setBackground(border);
    }

    public void setBorder(int width, int color) {
        border.setStroke(width, color);
    }

    public void setRoundedBorder(int width, int color, int radius) {
        border.setStroke(width, color);
        border.setCornerRadius(radius);
    }

    @Override
    public void setBackgroundColor(int color) {
        border.setColor(color);
    }
}
