/*
 * Search button on the error page. It builds a click presenter from the link and link-highlight
 * colors and finds its title and icon children once inflated. The hosting error page calls
 * applyIcon with the current engine whenever the search engine changes.
 */
package com.opera.android.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;

import unnamed.AppContext;
import unnamed.ColorCompat;
import unnamed.SearchButtonClickListener;
import unnamed.SearchBarEngine;

public class ErrorPageSearchButton extends LayoutDirectionLinearLayout {
    private ImageView icon;
    final SearchButtonClickListener presenter;
    TextView title;

    public ErrorPageSearchButton(Context context) {
        this(context, null);
    }

    public ErrorPageSearchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorPageSearchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both colors are resolved from resources once, at construction, and handed to the
        // presenter together with this view.
        int primaryColor = ColorCompat.getColor(getContext(), R.color.text_view_link_color);
        this.presenter = new SearchButtonClickListener(this, primaryColor, ColorCompat.getColor(getContext(), R.color.text_view_link_highlight_color), (byte) 0);
    }

    public final void applyIcon(SearchBarEngine searchEngine) {
        // A call made before inflation is ignored, since icon is still null then.
        if (this.icon != null) {
            this.icon.setImageDrawable(searchEngine.getIcon(AppContext.getContext()));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.title = (TextView) findViewById(R.id.error_page_search_title);
        this.icon = (ImageView) findViewById(R.id.error_page_search_icon);
    }
}
