/*
 * AsyncImageView whose constructors install a renderer that turns a bitmap into an anti-aliased
 * circular RoundedBitmapDrawable, so images show as circles.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BadgeRenderer;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class AsyncCircleImageView extends AsyncImageView {
    /**
     * A single stateless instance is shared by all these views. setCircular makes the drawable
     * draw its bitmap as a circle.
     */
    private static final BadgeRenderer circleFactory = (context, b) -> {
        RoundedBitmapDrawable gravatarDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), b);
        gravatarDrawable.setCircular(true);
        gravatarDrawable.setAntiAlias(true);
        return gravatarDrawable;
    };

    public AsyncCircleImageView(Context context) {
        super(context);
        // This is assigned after super returns, so any use in AsyncImageView's constructor sees
        // the field's earlier value.
        drawableFactory = circleFactory;
    }

    public AsyncCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawableFactory = circleFactory;
    }

    public AsyncCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        drawableFactory = circleFactory;
    }
}
