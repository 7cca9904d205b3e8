package com.opera.android.search;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.settings.SettingsManager;

import unnamed.AppInitializer;
import unnamed.CategoryTitleProvider;

/**
 * The search bar with search categories (web, images, video, news, ...): whether it is switched
 * on, the labels of its categories, and the view of one category in the category bar.
 */
public final class NewSearchBar {
    /** The setting that switches the search bar with categories on. */
    public static final String SETTING = "new_search_bar";

    private NewSearchBar() {
    }

    public static boolean isEnabled() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        return settings != null && settings.hasSetting(SETTING) && settings.isEnabled(SETTING);
    }

    /** Searches go through the categories of the search bar instead of the legacy engines. */
    public static boolean isActive() {
        return isEnabled();
    }

    /** The label of a search category, or null for a key that is no known category. */
    public static String localize(String key, Resources resources) {
        return key == null ? null : new CategoryTitleProvider((byte) 0).getTitle(key, resources);
    }

    public static String localize(String key, Context context) {
        return localize(key, context.getResources());
    }

    /** One category in the category bar; it keeps the key of its category. */
    public static class CategoryView extends StylingTextView {
        public String category;

        public CategoryView(Context context) {
            super(context);
        }

        public CategoryView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CategoryView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
    }
}
