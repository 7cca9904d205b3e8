/*
 * Feed recycler view that reapplies the padding from a ViewPaddingHelper right after construction,
 * on every attach to a window and on every configuration change.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import unnamed.ViewPaddingHelper;

public class FeedNarrowRecyclerView extends FeedRecyclerView {
    
    /**
     * Created in every constructor before the first applyPadding call; being final, the same
     * helper serves the attach and configuration callbacks.
     */
    private final ViewPaddingHelper narrowLayoutHelper;
    
    public FeedNarrowRecyclerView(Context context) {
        super(context);
        narrowLayoutHelper = new ViewPaddingHelper(this);
        narrowLayoutHelper.applyPadding();
    }
    
    public FeedNarrowRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        narrowLayoutHelper = new ViewPaddingHelper(this);
        narrowLayoutHelper.applyPadding();
    }
    
    public FeedNarrowRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        narrowLayoutHelper = new ViewPaddingHelper(this);
        narrowLayoutHelper.applyPadding();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        narrowLayoutHelper.applyPadding();
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        narrowLayoutHelper.applyPadding();
    }
}
