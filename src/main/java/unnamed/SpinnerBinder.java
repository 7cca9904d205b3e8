/*
 * Theme hook for a topic row's spinner: when applied, it casts the view to PullSpinner and sets
 * its indicator to the primary dark theme color.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.PullSpinner;

final class SpinnerBinder extends WeakViewAction {
    final TopicViewHolder holder;

    SpinnerBinder(TopicViewHolder holder, View view) {
        super(view);
        this.holder = holder;
    }

    @Override
    public final void applyToView(View view) {
        ((PullSpinner) view).setIndicatorColor(ThemeColors.getPrimaryDarkColor());
    }
}
