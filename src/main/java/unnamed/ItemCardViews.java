/*
 * Looks up and holds the child views of one card container so DualCardViewHolder can fill them per
 * item.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.CircleImageView;
import com.opera.android.recommendations.views.SizeNotifyingImageView;

/**
 * Views for DualCardViewHolder
 */
final class ItemCardViews {
    /**
     * The holder registers itself as click listener on this view and tells the cards apart by its
     * id.
     */
    public final ViewGroup container;
    final FeedbackBar actions;
    final SizeNotifyingImageView image;
    final TextView headline;
    final TextView title;
    final CircleImageView avatar;
    final TextView timestamp;

    ItemCardViews(ViewGroup view) {
        container = view;
        // The action bar wraps the card's actions_dark view; DualCardViewHolder binds it per item
        // and resets it on unbind.
        actions = new CompactCardHolder(null, null, view.findViewById(R.id.actions_dark), false);
        image = (SizeNotifyingImageView) view.findViewById(R.id.image);
        headline = (TextView) view.findViewById(R.id.headline);
        title = (TextView) view.findViewById(R.id.title);
        avatar = (CircleImageView) view.findViewById(R.id.avatar);
        timestamp = (TextView) view.findViewById(R.id.timestamp);
    }
}
