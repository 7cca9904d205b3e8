package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.Activatable;

/**
 * The root of a screen that large tablets show as a box over the page: a tap outside the box
 * activates the screen's activatable, which closes it.
 */
public class DialogContainer extends FrameLayout {
    public Activatable activatable;
    private final Rect contentBounds = new Rect();

    public DialogContainer(Context context) {
        super(context);
    }

    public DialogContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && activatable != null && getChildCount() > 0) {
            View content = getChildAt(0);
            content.getHitRect(contentBounds);
            if (!contentBounds.contains((int) event.getX(), (int) event.getY())) {
                return activatable.isActive();
            }
        }
        return super.onTouchEvent(event);
    }
}
