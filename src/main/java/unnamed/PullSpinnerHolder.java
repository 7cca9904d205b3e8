/*
 * Holder for a progress row. It sets its PullSpinner inactive in mode 2 and tags it so that theme
 * updates recolor it.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.PullSpinner;

public final class PullSpinnerHolder extends FeedViewHolder<PageInfo2> {

    public static final ViewHolderFactory<PullSpinnerHolder> FACTORY = (inflater, parent) ->
            new PullSpinnerHolder(inflater.inflate(R.layout.feed_more_progress_item, parent, false));

    private PullSpinnerHolder(View view) {
        super(view, 0, 0);
        final PullSpinner spinner = (PullSpinner) view.findViewById(R.id.progress_spinner);
        // Whenever ThemeColors applies the tagged action, the spinner takes the current primary
        // dark color.
        ThemeColors.tagView(spinner, new WeakViewAction(spinner) {
            @Override
            public final void applyToView(View view) {
                spinner.setSpinnerColor(ThemeColors.getPrimaryDarkColor());
            }
        });
        spinner.setActive(false);
        spinner.setMode(2);
    }
}
