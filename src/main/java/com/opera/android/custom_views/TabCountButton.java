/*
 * Shows the number of tabs reported by a TabManager as text over a glyph button. setTabCounter
 * swaps managers and reads the count; listening happens only while both a manager is set and the
 * view is attached, with onAttachedToWindow and onDetachedFromWindow adding and removing the
 * listener. When a tab is added or moved, applyTextStyle re-reads the count and, only if it
 * changed, picks a new icon and redraws. The icon depends on whether the count is 99 or more and
 * on whether the button is both selected and highlighted.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.R;
import unnamed.DrawableLoader;
import unnamed.GlyphOverlayButton;
import unnamed.Tab;
import unnamed.TabListener;
import unnamed.TabManager;

public class TabCountButton extends GlyphOverlayButton implements TabListener {
    private int count;
    private int iconResId;

    private TabManager tabCounter;

    public boolean selected;

    public TabCountButton(Context context) {
        super(context, null);
        updateIcon();
    }

    public TabCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateIcon();
    }

    public TabCountButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateIcon();
    }

    private void applyTextStyle() {
        if (this.tabCounter == null)
            return;

        // A moved tab leaves the count unchanged, so onTabMoved normally stops at the equality
        // check below without redrawing.
        int count = this.tabCounter.getCount();
        if (this.count == count)
            return;

        this.count = count;
        updateIcon();
        invalidate();
    }

    /**
     * True only when the selected field and the inherited highlighted flag are both set.
     */
    private boolean isEmphasized() {
        return this.selected && highlighted;
    }

    private void updateIcon() {
        int resId;
        // Separate icon for 99 or more tabs
        if (this.count >= 99)
            resId = R.string.glyph_tab_count_button_5b6;
        else if (isEmphasized())
            resId = R.string.glyph_tab_count_button_5b8;
        else
            resId = R.string.glyph_tab_count_button_5b7;

        // iconResId starts at 0, so the first call always loads a drawable; later calls reload
        // only when the chosen resource differs.
        if (this.iconResId != resId) {
            this.iconResId = resId;
            setImageDrawable(DrawableLoader.getDrawable(getContext(), resId));
        }
    }

    @Override
    public final void onTabRemoved(Tab tab) {
    }

    @Override
    public final void onTabAdded(Tab tab) {
        applyTextStyle();
    }

    @Override
    public final void onTabMoved(Tab tab, int index, boolean locked) {
        applyTextStyle();
    }

    @Override
    public final void onTabSwapped(Tab tab, Tab newTab) {
    }

    public final void setTabCounter(TabManager value) {
        // Unregisters from the previous manager first so the button never listens to two managers
        // at once.
        if (this.tabCounter != null) {
            this.tabCounter.removeListener(this);
        }

        this.tabCounter = value;

        if (this.tabCounter != null) {
            applyTextStyle();
            // If not yet attached, onAttachedToWindow registers the listener instead, so
            // registration is tied to the window lifetime.
            if (attached)
                this.tabCounter.addListener(this);
        }
    }

    @Override
    protected final float getBaselineOffset() {
        return 0.0645f;
    }

    @Override
    protected final String getText() {
        // The full count is returned even at 99 or more, when a separate icon is chosen, e.g. 150
        // tabs yields "150".
        return String.valueOf(this.count);
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        super.setHighlighted(highlighted);
        updateIcon(); // May need to select different kind of icon
    }

    @Override
    protected final boolean updateDefaultImage() {
        // True only for counts from 1 to 98 while not emphasized, e.g. 0 tabs, 99 tabs or a
        // selected and highlighted button all give false.
        return this.count > 0 && this.count < 99 && !isEmphasized();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.tabCounter != null) {
            applyTextStyle();
            this.tabCounter.addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.tabCounter != null) {
            this.tabCounter.removeListener(this);
        }
    }
}
