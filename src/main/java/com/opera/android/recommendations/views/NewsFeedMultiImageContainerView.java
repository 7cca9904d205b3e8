/*
 * Linear layout that, after normal measuring, shrinks its own measured height to the smallest
 * measured height among its children and keeps its measured width.
 */
package com.opera.android.recommendations.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NewsFeedMultiImageContainerView extends LinearLayout
{
    public NewsFeedMultiImageContainerView(Context context)
    {
        super(context);
    }

    public NewsFeedMultiImageContainerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NewsFeedMultiImageContainerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Limit the height to that of the shortest child
        int height = Integer.MAX_VALUE;
        // Children keep the sizes LinearLayout gave them; only the container's height changes.
        for (int i = 0; i < getChildCount(); ++i) {
            height = Math.min(height, getChildAt(i).getMeasuredHeight());
        }
        // setMeasuredDimension is called only when the shortest child differs from the height
        // LinearLayout chose.
        if (height != getMeasuredHeight()) {
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }
}
