/*
 * Async image view that reports its measured width and height to an optional sizeListener after
 * each layout pass.
 */
package com.opera.android.recommendations.views;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.AsyncImageView;

import unnamed.SizeListener;

public class SizeNotifyingImageView extends AsyncImageView
{
    public SizeListener sizeListener;

    /**
     * Checks the listener again when it runs, since it can be cleared between posting and running.
     */
    private final Runnable notifySizeRunnable = new Runnable()
    {
        @Override
        public final void run()
        {
            if (sizeListener != null) {
                sizeListener.onImageSize(getMeasuredWidth(), getMeasuredHeight());
            }
        }
    };

    public SizeNotifyingImageView(Context context)
    {
        super(context);
    }

    public SizeNotifyingImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SizeNotifyingImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        if (sizeListener != null) {
            // Posting defers the report until after the layout pass. Each layout posts a new run
            // that reports the size at the moment it runs.
            post(notifySizeRunnable);
        }
    }
}
