/*
 * Frame layout that measures its children with an unbounded height and caches the resulting size,
 * so a repeated measure pass with the same width spec skips re-measuring. Any requested or forced
 * layout invalidates the cache. The transparent-region pass gets true back without any change to
 * the region.
 */
package com.opera.android.bar;

import android.content.Context;
import android.graphics.Region;
import android.util.AttributeSet;

import unnamed.CheckableFrameLayout;
import unnamed.SizeCache;

public class BottomToolBarContainer extends CheckableFrameLayout {
    private final SizeCache measureHelper = new SizeCache();

    public BottomToolBarContainer(Context paramContext) {
        super(paramContext);
    }

    public BottomToolBarContainer(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public BottomToolBarContainer(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
        // The null check covers calls made while the superclass constructor runs, before this
        // field is initialized.
        if (measureHelper != null) {
            measureHelper.valid = false;
        }
    }

    @Override
    public boolean gatherTransparentRegion(Region paramRegion) {
        return true;
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2) {
        // The given height spec is ignored, so children take their natural height.
        int widthIntSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Reuses the stored size when the width spec matches the key saved by the last full
        // measure; otherwise measures and saves the new key and size.
        if (measureHelper.matchesKey(paramInt1, widthIntSpec)) {
            setMeasuredDimension(measureHelper.cachedWidth, measureHelper.cachedHeight);
        } else {
            super.onMeasure(paramInt1, widthIntSpec);
            measureHelper.store(paramInt1, widthIntSpec, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (measureHelper != null) {
            measureHelper.valid = false;
        }
    }
}
