/*
 * Draws its drawable cropped to a circle. A bitmap drawable's bitmap is used directly; any other
 * drawable is rendered into a reusable buffer first. The bitmap feeds a BitmapShader, scaled so
 * its shorter side matches the inner diameter and centered, and a background circle is drawn under
 * it. onMeasure forces a square and takes the border from the largest padding. The background
 * color and color filter are sent to the view's own paints.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.Collections;

import unnamed.BitmapUtils;

public class CircleImageView extends StylingImageView {
    private final Paint backgroundPaint;
    private final Paint imagePaint;
    private final Matrix shaderMatrix;
    private int borderWidth;
    private int innerRadius;
    /**
     * Reused for non-bitmap drawables and recreated when the drawable's intrinsic size changes.
     */
    private Bitmap drawBuffer;
    private BitmapShader shader;
    /**
     * The shader is cached for the bitmap it was built from.
     */
    private Bitmap shaderBitmap;
    private int outerRadius;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shaderMatrix = new Matrix();
        this.backgroundPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                int drawWidth = drawable.getIntrinsicWidth();
                int drawHeight = drawable.getIntrinsicHeight();
                if (this.drawBuffer != null && (this.drawBuffer.getWidth() != drawWidth || this.drawBuffer.getHeight() != drawHeight)) {
                    this.drawBuffer.recycle();
                    this.drawBuffer = null;
                }

                if (this.drawBuffer == null) {
                    this.drawBuffer = BitmapUtils.createBitmapSafely(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
                    // Nothing is drawn if the buffer could not be created.
                    if (this.drawBuffer == null) {
                        return;
                    }
                }

                // Cleared before each render so transparent areas do not keep old pixels.
                this.drawBuffer.eraseColor(0);
                Canvas cavnas = new Canvas(this.drawBuffer);
                drawable.setBounds(0, 0, drawWidth, drawHeight);
                drawable.draw(cavnas);
                bitmap = this.drawBuffer;
            }

            if (bitmap != null) {
                int bmpCenter = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // For example, inner radius 40 and a 200x100 bitmap give scale 0.8, or 160x80; in
                // a 100-pixel view the offsets are -30 horizontally and 10 vertically. Math.max
                // keeps an empty bitmap from dividing by zero.
                float scale = (float) (this.innerRadius * 2) / (float) Math.max(bmpCenter, 1);
                this.shaderMatrix.setScale(scale, scale);
                float shaderXOffset = ((float) this.getMeasuredWidth() - (float) bitmap.getWidth() * scale) / 2.0F;
                float shaderYOffset = ((float) this.getMeasuredHeight() - (float) bitmap.getHeight() * scale) / 2.0F;
                this.shaderMatrix.postTranslate(shaderXOffset, shaderYOffset);
                // A different bitmap object means a new shader.
                if (this.shader != null && this.shaderBitmap != bitmap) {
                    this.shader = null;
                    this.shaderBitmap = null;
                }

                if (this.shader == null) {
                    this.shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.REPEAT);
                    this.shaderBitmap = bitmap;
                }

                this.shader.setLocalMatrix(this.shaderMatrix);
                this.imagePaint.setShader(this.shader);
                // The background fills the whole square; the image circle shares its center,
                // because innerRadius plus borderWidth equals outerRadius.
                canvas.drawCircle(this.outerRadius, this.outerRadius, this.outerRadius, this.backgroundPaint);
                canvas.drawCircle(this.innerRadius + this.borderWidth, this.innerRadius + this.borderWidth, this.innerRadius, this.imagePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        // The largest padding is used as the border around the circle.
        borderWidth = Collections.max(Arrays.asList(getPaddingTop(), getPaddingRight(), getPaddingBottom(), getPaddingLeft()));
        // For example, a measured size of 120x100 with paddings 4, 6, 4, 4 gives size 100, border
        // 6, inner radius 44 and outer radius 50.
        this.innerRadius = size / 2 - this.borderWidth;
        this.outerRadius = size / 2;
        this.setMeasuredDimension(size, size);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The color goes to the paint for the background circle rather than to a view background.
        this.backgroundPaint.setColor(color);
        this.invalidate();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter affects only the image circle, not the background.
        this.imagePaint.setColorFilter(colorFilter);
        this.invalidate();
    }
}
