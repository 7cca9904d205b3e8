/*
 * Glyph button that draws an integer comment count as overlay text, lifted by a small negative
 * baseline offset, and can hide the count.
 */
package com.opera.android.bar;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.GlyphOverlayButton;

public class CommentCountButton extends GlyphOverlayButton {

    /**
     * Package-visible so CommentToolBar can increment it in place; such direct writes need an
     * explicit invalidate to redraw.
     */
    int count;
    private boolean countVisible = true;

    public CommentCountButton(Context paramContext) {
        super(paramContext, null);
    }

    public CommentCountButton(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public CommentCountButton(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public final void setCount(int num) {
        count = num;
        invalidate();
    }

    @Override
    protected final String getText() {
        return String.valueOf(this.count);
    }

    @Override
    protected final float getBaselineOffset() {
        return -0.08F;
    }

    final void setCountVisible(boolean paramBoolean) {
        if (countVisible != paramBoolean) {
            countVisible = paramBoolean;
            invalidate();
        }
    }

    @Override
    protected final boolean updateDefaultImage() {
        // While the count is hidden this returns false without consulting the superclass.
        return countVisible && super.updateDefaultImage();
    }
}
