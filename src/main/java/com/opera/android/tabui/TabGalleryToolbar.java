/*
 * Drives the gallery's main toolbar: the new-tab, scroll-to-current, menu and synced-tabs buttons,
 * plus a bottom bar that is hidden in portrait. The container's build assigns its controller,
 * container, tab store and orientation watcher after inflation. onFinishInflate therefore only
 * finds views and wires clicks, and updateBottomBarVisibility does nothing until the watcher is
 * set. The static helpers let outside listeners refresh the new-tab button, the bottom bar and the
 * menu button.
 */
package com.opera.android.tabui;

import com.opera.android.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.StylingTextView;

import unnamed.AccountState;
import unnamed.TrackedFeature;
import unnamed.AnalyticsTracker;
import unnamed.AppContext;
import unnamed.DrawableLoader;
import unnamed.FeedUtils;
import unnamed.OrientationWatcher;
import unnamed.SyncedTabsFragment;
import unnamed.Tab;
import unnamed.TabGalleryController2;
import unnamed.TabGalleryToolbarListener;
import unnamed.TabStore;

public class TabGalleryToolbar extends LayoutDirectionFrameLayout implements View.OnClickListener {

    private View rootView;
    private View bottomBar;
    public OrientationWatcher visibilityState;
    public TabGalleryController2 controller;
    public TabGalleryContainer galleryContainer;
    public TabStore tabCreator;
    /**
     * The container registers this listener with the orientation watcher during build.
     */
    public final TabGalleryToolbarListener controllerCallback = new TabGalleryToolbarListener(this, (byte) 0);

    public TabGalleryToolbar(final Context context) {
        super(context);
    }

    public TabGalleryToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGalleryToolbar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void updateNewTabButton(TabGalleryToolbar toolbar) {
        TabGalleryController2 c = toolbar.controller;
        // A placeholder index below 99 enables the button; at 99 or more it is disabled and shows
        // the no-more-tabs text and icon. Example: 98 enables it and 99 disables it.
        boolean  isNewButtonVisible = c.tabStack.getPlaceholderIndex() < 99;
        Resources res = toolbar.getResources();
        String newTabTitle;
        Drawable newTabButtonIcon;
        if (isNewButtonVisible) {
            newTabTitle = res.getString(R.string.tabgallery_new_tab_button);
            newTabButtonIcon = DrawableLoader.load(toolbar.getContext(), R.drawable.tabgallery_toolbar_add_tab_icon);
        } else {
            newTabTitle = res.getString(R.string.tabgallery_no_more_tabs);
            newTabButtonIcon = DrawableLoader.load(toolbar.getContext(), R.drawable.tabgallery_toolbar_cannot_add_tab_icon);
        }
        View newTabButton = toolbar.rootView.findViewById(R.id.tabgallery_toolbar_new_tab_button);
        newTabButton.setEnabled(isNewButtonVisible);
        // The button may be an ImageView, which gets only the icon; any other view is cast to
        // StylingTextView and gets both the title and the icon.
        if (newTabButton instanceof ImageView) {
            ((ImageView) newTabButton).setImageDrawable(newTabButtonIcon);
        } else {
            ((StylingTextView) newTabButton).setText(newTabTitle);
            ((StylingTextView) newTabButton).setCompoundDrawables2(newTabButtonIcon, null, true);
        }
    }

    public static void refreshBottomBar(TabGalleryToolbar toolbar) {
        toolbar.updateBottomBarVisibility();
    }

    public static void refreshMenuButton(TabGalleryToolbar toolbar) {
        toolbar.updateMenuButton();
    }

    public final void updateMenuButton() {
        ImageView button = (ImageView) rootView.findViewById(R.id.tabgallery_toolbar_menu_button);
        FeedUtils.setIconLevel(button, false);
        AppContext.getInstance();
        // Shown only while logged in; INVISIBLE keeps the button's layout space when it is hidden.
        button.setVisibility(!AccountState.isLoggedIn() ? View.INVISIBLE : View.VISIBLE);
    }

    public final void updateBottomBarVisibility() {
        // Does nothing until visibilityState is assigned, and requests a layout only when the
        // visibility actually changes.
        if (visibilityState != null) {
            // Portrait gives GONE, and any other orientation gives VISIBLE.
            int visibility = visibilityState.portrait ? View.GONE : View.VISIBLE;
            if (bottomBar.getVisibility() != visibility) {
                bottomBar.setVisibility(visibility);
                requestLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tabgallery_toolbar_new_tab_button) {
            if (controller.animationController.isActive()) {
                return;
            }
            // The new tab takes the current tab's mode and is created from the current tab; it is
            // then passed to controller.closeTab, and the creation is tracked.
            Tab t = this.tabCreator.createTab(controller.getCurrentTab().getMode(), controller.getCurrentTab());
            this.controller.closeTab(t);
            AnalyticsTracker.getInstance().track(TrackedFeature.CREATE_NEW_TAB);
        } else if (id == R.id.tabgallery_toolbar_scroll_to_current_button) {
            this.controller.scrollToSelected();
        } else if (id == R.id.tabgallery_toolbar_menu_button) {
            if (controller.animationController.isActive()) {
                return;
            }
            SyncedTabsFragment.detachFragment();
        } else if (id == R.id.synced_tabs_button) {
            if (controller.animationController.isActive()) {
                return;
            }
            galleryContainer.showMenu();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rootView = findViewById(R.id.tabgallery_toolbar_rootview);
        bottomBar = rootView.findViewById(R.id.tabgallery_toolbar_bottom_bar_container);
        // During inflation, visibilityState is not assigned yet, so this call has no effect here.
        updateBottomBarVisibility();
        rootView.findViewById(R.id.tabgallery_toolbar_new_tab_button).setOnClickListener(this);
        rootView.findViewById(R.id.tabgallery_toolbar_scroll_to_current_button).setOnClickListener(this);
        rootView.findViewById(R.id.synced_tabs_button).setOnClickListener(this);
        rootView.findViewById(R.id.tabgallery_toolbar_menu_button).setOnClickListener(this);

        // Gives the menu button a level-list drawable whose level 0 and level 1 map to the two
        // drawables loaded below.
        ImageView syncedTabsButton = (ImageView) rootView.findViewById(R.id.tabgallery_toolbar_menu_button);
        LevelListDrawable imageSource = new LevelListDrawable();
        imageSource.addLevel(0, 0, DrawableLoader.load(getContext(), R.drawable.tabgallery_toolbar_menu_back));
        imageSource.addLevel(1, 1, DrawableLoader.load(getContext(), R.drawable.tabgallery_toolbar_menu_forward_tab_switcher));
        syncedTabsButton.setImageDrawable(imageSource);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each time the toolbar is made visible, the menu button is checked again against the
        // login state.
        if (visibility == VISIBLE) {
            updateMenuButton();
        }
    }
}
