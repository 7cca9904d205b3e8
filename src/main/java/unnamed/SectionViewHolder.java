/*
 * Shows a sport section header with a title, a settings button, a more button and a progress
 * spinner. bind registers the holder as the item's expand listener and replays the item's expanded
 * state, so the spinner shows while a refresh runs and hides when it collapses. bind also wires
 * the button and header click handlers.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.custom_views.SpinnerContainer;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.settings.NewsSettingsFragment;

public final class SectionViewHolder extends BaseItemHolder implements ExpandListener {
    private final LinearLayout headerRow;
    Runnable moreAction;
    private final TextView title;
    private final StylingImageView settingsButton;
    private final StylingImageView moreButton;
    private final SpinnerContainer spinner;

    SectionViewHolder(View itemView, Runnable action) {
        super(itemView);
        moreAction = action;
        headerRow = (LinearLayout) itemView.findViewById(R.id.list_header);
        title = (TextView) itemView.findViewById(R.id.title);
        settingsButton = (StylingImageView) itemView.findViewById(R.id.settings_button);
        moreButton = (StylingImageView) itemView.findViewById(R.id.more_button);
        spinner = (SpinnerContainer) itemView.findViewById(R.id.sync_progress);
    }

    /**
     * Header rows are laid out with the given horizontal offsets and no vertical ones.
     */
    @Override
    public final void layoutItem(int left, int previousTop, int right, int previousBottom) {
        super.layoutItem(left, 0, right, 0);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        SectionItem sectionItem = (SectionItem) item;
        // Replaying the stored state makes a recycled holder show the spinner state of the item
        // now bound to it.
        sectionItem.listener = this;
        if (sectionItem.listener != null) {
            if (sectionItem.expanded) {
                sectionItem.listener.expand();
            } else {
                sectionItem.listener.collapse();
            }
        }
        SectionMatchClickListener matchClickListener = new SectionMatchClickListener(sectionItem);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A holder created without a more action ignores taps on the more button.
                if (SectionViewHolder.this.moreAction != null) {
                    SectionViewHolder.this.moreAction.run();
                }
            }
        });
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The settings button opens the news settings screen through a fragment transition
                // posted on the EventBus.
                EventBus.post(FragmentTransition.forFragment(new NewsSettingsFragment()).build());
            }
        });
        // Tapping the header row opens the sport's page through SectionMatchClickListener.
        headerRow.setOnClickListener(matchClickListener);
        SpanUtils.setText(title, sectionItem.label);
    }

    /**
     * Detaching hides the spinner so a reused view does not keep a stale one running.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        spinner.hide();
    }

    @Override
    public final void expand() {
        spinner.show();
    }

    @Override
    public final void collapse() {
        spinner.hide();
    }
}
