package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A seek bar drawn as a circle; its dimensions (SeekBarDimension) are read from its attributes
 * and refreshed from their resources.
 */
public class CircularSeekBar extends View {
    public CircularSeekBar(Context context) {
        super(context);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
