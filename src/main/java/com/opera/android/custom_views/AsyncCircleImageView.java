package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BadgeRenderer;
import unnamed.CircleDrawable;
import unnamed.DrawableFactory;

public class AsyncCircleImageView extends AsyncImageView {
    /**
     * One shared factory. Each call builds a new circular, anti-aliased drawable, so no state is
     * shared between views.
     */
    private static final BadgeRenderer circleFactory = (context, b) -> {
        CircleDrawable gravatarDrawable = DrawableFactory.create(context.getResources(), b);
        gravatarDrawable.isCircle = true;
        gravatarDrawable.antiAlias = true;
        gravatarDrawable.setupPaint();
        gravatarDrawable.paint.setShader(gravatarDrawable.shader);
        gravatarDrawable.invalidateSelf();
        return gravatarDrawable;
    };

    public AsyncCircleImageView(Context context) {
        super(context);
        // Replaces the base class factory after super() so loaded images render as circles.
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
