package com.opera.ad.visibility;

import android.view.View;

import java.util.List;

/**
 * Told which of the tracked views are on screen now.
 */
public interface VisibilityListener {
    void onVisibilityChanged(List<View> visibleViews);
}
