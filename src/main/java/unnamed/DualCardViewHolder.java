/*
 * Binds a CardListAdapter to a layout of two card views, filling card i from item i. On bind it
 * fills each card's text, avatar and actions and sets a one-shot size callback that loads the main
 * image once its size is known. Clicks send the tapped card's item to attachItem. Unbind clears
 * images and actions and drops the view model, after which clicks are ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.opera.android.recommendations.views.SizeNotifyingImageView;

import java.util.ArrayList;
import java.util.List;

public final class DualCardViewHolder extends BaseItemHolder implements View.OnClickListener {
    private final List<ItemCardViews> cardViews;
    private CardListAdapter viewModel;

    public DualCardViewHolder(View view) {
        super(view);
        // Order matters: index 0 is card1 and index 1 is card2, matching the item indexes used in
        // onClick.
        cardViews = new ArrayList<>(2);
        cardViews.add(new ItemCardViews((ViewGroup) view.findViewById(R.id.card1)));
        cardViews.add(new ItemCardViews((ViewGroup) view.findViewById(R.id.card2)));
        for (ItemCardViews card : cardViews) {
            card.container.setOnClickListener(this);
        }
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        for (ItemCardViews card : cardViews) {
            card.image.clearImage();
            card.actions.reset();
        }
        // Clearing this makes onClick do nothing until the next bind.
        viewModel = null;
    }

    @Override
    public final void bind(AdapterItem absModel) {
        super.bind(absModel);
        viewModel = (CardListAdapter) absModel;
        for (int i = 0; i < viewModel.getItemCount(); i++) {
            VideoFeedItem im = (VideoFeedItem) viewModel.getItem(i);
            ItemCardViews card = cardViews.get(i);
            CardListAdapter owner = viewModel;
            SizeNotifyingImageView view = card.image;
            // The image is loaded only after the view reports its size, through ImageSizeCallback.
            view.sizeListener = new ImageSizeCallback(owner, view, im);
            CardViewBinder.formatDuration(card.headline, im.videoItem.duration);
            card.title.setText(im.getSummary());
            String url = CardListAdapter.getImageUrl(im);
            // The avatar shows the logo URL, or the video URL when there is no logo, and is hidden
            // when that is null.
            card.avatar.setVisibility(url != null ? View.VISIBLE : View.GONE);
            if (url != null) {
                int iconSize = card.avatar.getResources()
                        .getDimensionPixelSize(R.dimen.user_icon_size);
                CardViewBinder.bindImage(card.avatar, url, iconSize, im);
            }
            // This view shows the source name, or the item title when the source name is null.
            String timestamp = CardListAdapter.getTitle(im);
            card.timestamp.setText(timestamp);
            card.actions.bind(owner, im);
        }
    }

    @Override
    public final void onClick(View view) {
        if (viewModel != null) {
            // Ids other than the two card containers fall through without action.
            switch (view.getId()) {
                case R.id.card1:
                    viewModel.attachItem(viewModel.getItem(0));
                    break;
                case R.id.card2:
                    viewModel.attachItem(viewModel.getItem(1));
                    break;
            }
        }
    }
}
