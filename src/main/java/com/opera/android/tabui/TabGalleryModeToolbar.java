/*
 * Lets the user switch the gallery between default and private tabs. It keeps the two mode buttons
 * and the accessibility description in step with the current tab. Tabs are indexed with the
 * default ones first, from 0 to the normal count minus one, and the private ones after them.
 * Clicks scroll across that boundary, and onStateChanged maps a gallery index back to a position
 * within its mode. The container's build assigns the controller and the tab store before either is
 * used.
 */
package com.opera.android.tabui;

import com.opera.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;

import unnamed.BrowsingMode;
import unnamed.StateCallback;
import unnamed.TabGalleryController2;
import unnamed.TabModelHolder;
import unnamed.TabStore;
import unnamed.UiThreads;

public class TabGalleryModeToolbar extends LayoutDirectionFrameLayout implements View.OnClickListener, StateCallback {

    private View defaultTabButton;
    private View privateTabButton;
    public TabStore tabCreator;
    public TabGalleryController2 controller;

    public TabGalleryModeToolbar(final Context context) {
        super(context);
    }

    public TabGalleryModeToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGalleryModeToolbar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped during an animation, and also on the button for the mode that is
        // already current.
        if (controller.animationController.isActive()) {
            return;
        }
        TabModelHolder tabStack = this.controller.tabStack;
        boolean currentTabIsDefault = controller.getCurrentTab().getMode() == BrowsingMode.Default;
        if (v.getId() == R.id.tabgallery_toolbar_option_default && !currentTabIsDefault) {
            this.controller.isPrivate = false;
            // When there are no default tabs, one is created from the selected tab; the count
            // below is read after that call.
            if (tabStack.getNormalCount() == 0) {
                this.tabCreator.createTab(BrowsingMode.Default, tabStack.getSelectedTab());
            }
            // Example: with 3 default tabs, this scrolls to index 2, the last default tab, while
            // the private button scrolls to index 3, the first private tab.
            controller.scrollToIndex(tabStack.getNormalCount() - 1);
        } else if (v.getId() == R.id.tabgallery_toolbar_option_private && currentTabIsDefault) {
            this.controller.isPrivate = true;
            controller.scrollToIndex(tabStack.getNormalCount());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        defaultTabButton = findViewById(R.id.tabgallery_toolbar_option_default);
        defaultTabButton.setOnClickListener(this);
        privateTabButton = findViewById(R.id.tabgallery_toolbar_option_private);
        privateTabButton.setOnClickListener(this);
    }

    @Override public final void onStateChanged() {
        boolean isDefaultTab = controller.getCurrentTab().getMode() == BrowsingMode.Default;
        defaultTabButton.setSelected(isDefaultTab);
        privateTabButton.setSelected(!isDefaultTab);
        TabGalleryController2 c = this.controller;
        int placeholderIndex = c.tabStack.getPlaceholderIndex();
        boolean isCurrentTabPrivate = c.getCurrentIndex() >= c.tabStack.getNormalCount();
        int counterBound;
        if (isCurrentTabPrivate) {
            UiThreads.init();
            counterBound = c.tabStack.tabModel.getCount(BrowsingMode.Private);
        } else {
            UiThreads.init();
            counterBound = c.tabStack.tabModel.getCount(BrowsingMode.Default);
        }
        // Example: with 3 default tabs and current index 4, the position within private tabs is 1
        // and is shown as 2 of the private count; the placeholder index is the third format
        // argument.
        int counterIndex = !isCurrentTabPrivate ? c.getCurrentIndex() : c.getCurrentIndex() - c.tabStack.getNormalCount();
        Resources res = c.view.getResources();
        setContentDescription(res.getString(R.string.tabgallery_a11y_toolbar_selected_tab, new Object[] { Integer.valueOf(counterIndex + 1), Integer.valueOf(counterBound), Integer.valueOf(placeholderIndex)}));
    }
}
