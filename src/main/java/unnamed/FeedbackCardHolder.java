/*
 * A video card holder whose video area starts inline playback when clicked, unless the player is
 * already active. It adds a dark-styled FeedbackBar built from the agree, disagree and like views,
 * and binds a click listener on the footer after every bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.FragmentManager;

public final class FeedbackCardHolder extends VideoViewHolder {
    private final View footer;

    public FeedbackCardHolder(View layout, final AnimatedViewGroups selectionTracker,
                              FragmentManager autoStartListener, PlayerListener playerListener) {
        super(layout, playerListener, selectionTracker, null, null, true, true, false, false, true);
        videoContainer.fragmentManager = autoStartListener;
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCardClicked();
            }
        });
        footer = layout.findViewById(R.id.footer);
        feedbackBar = new FeedbackBar(
                (ViewGroup) layout.findViewById(R.id.d_agree_button),
                (TextView) layout.findViewById(R.id.d_total_disagree_count),
                layout.findViewById(R.id.like_button));
        // Set before any bind, so the first refresh already uses the dark icon background.
        feedbackBar.isDark = true;
        ((TextView) layout.findViewById(R.id.d_agree_button).findViewById(R.id.d_total_agree_count))
                .setTextColor(ColorCompat.getColor(layout.getContext(),
                        R.color.white_87));
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        CardViewBinder.bindClickListener(footer, (FeedItem2) getItem());
    }

    @Override
    public final void onCardClicked() {
        // Does nothing while the player is active, so taps during playback do not call play again.
        if (!active) {
            ((ContentItemType) card).play(true);
        }
    }
}
