package com.opera.android.bar;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingImageButton;

/** The omnibar's search button (it shows the current search engine's icon). */
public class OmniSearchButton extends StylingImageButton {
    public OmniSearchButton(Context context) {
        super(context);
    }

    public OmniSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmniSearchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** How far the omnibar's field has the focus (0 none, 1 full): the button shows it selected. */
    public final void setFocusProgress(int progress) {
        setSelected(progress > 0);
    }
}
