package com.opera.android.startpage.layout.page_layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Lays out the cards of one news category of the start page in a vertical list.
 */
public class NewsCategoryLinearLayoutManager extends LinearLayoutManager {
    public NewsCategoryLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
