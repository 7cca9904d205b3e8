/*
 * Header row of a social post showing avatar, name, view count, relative time, board name and
 * board cover. Avatar, name, count and time share one listener that reports "jump_social_user";
 * the board label reports "jump_board". Each bind sets or clears every shown field, so recycled
 * rows keep nothing stale. onItemClicked is overridden to do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.AsyncImageView;

public final class SocialUserHolder extends FeedViewHolder {

    public static final ViewHolderFactory<SocialUserHolder> FACTORY = (inflater, parent) -> {
        final View view = inflater.inflate(R.layout.feed_item_social_header, parent, false);
        return new SocialUserHolder(view);
    };

    private AsyncCircleImageView avatarView;
    private AsyncImageView coverView;
    private TextView nameView;
    private TextView countView;
    private TextView timeView;
    private TextView boardView;

    private SocialUserHolder(View view) {
        super(view, 0, 0);
        avatarView = (AsyncCircleImageView) view.findViewById(R.id.avatarImage);
        coverView = (AsyncImageView) view.findViewById(R.id.avatarView);
        nameView = (TextView) view.findViewById(R.id.userName);
        countView = (TextView) view.findViewById(R.id.viewCount);
        timeView = (TextView) view.findViewById(R.id.timeStampLabel);
        boardView = (TextView) view.findViewById(R.id.tagLabel);
    }

    @Override
    public final void bindClickListener(ItemEventListener listener) {
        super.bindClickListener(listener);
        SocialUserClickListener clickListener = new SocialUserClickListener(this, listener);
        avatarView.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
        countView.setOnClickListener(clickListener);
        timeView.setOnClickListener(clickListener);
        boardView.setOnClickListener(new BoardClickListener(this, listener));
    }

    @Override
    public final void bindItem(StableIdItem entry, boolean diff) {
        final FeedItem item = (FeedItem) entry;
        super.bindItem(item, diff);
        // The item's data must be a Post, or the cast throws ClassCastException.
        final User2 user = ((Post) item.data).publisher;

        // Unlike FeedCardHolder, the views label is always appended, whatever the time.
        if (user.videoPoints > 0) {
            countView.setVisibility(View.VISIBLE);
            String countText = String.format(itemView.getResources().getQuantityString(R.plurals.social_views, user.videoPoints), user.videoPoints);
            CharSequence viewCountLabel = TextFormatter.joinForLayout(countView, countText, " ", countView.getContext().getString(R.string.social_views_label), " ");
            countView.setText(viewCountLabel);
        } else {
            countView.setVisibility(View.GONE);
        }
        nameView.setText(user.name);
        // Without a board, the board label and cover are cleared.
        if (((Post) item.data).board != null) {
            boardView.setText(((Post) item.data).board.name);
            if (((Post) item.data).board.cover != null) {
                coverView.loadImage(((Post) item.data).board.cover.url, 0);
            } else {
                coverView.clearImage();
            }
        } else {
            boardView.setText("");
            coverView.clearImage();
        }

        // Time is always formatted here, with no age cutoff.
        timeView.setText(TimeAgo.format(((Post) item.data).createTime));
        avatarView.loadImage(user.portrait, 0);
    }

    @Override
    public final void onUnbind() {
        // Only the avatar is cleared here; the cover is reset on every bind instead.
        avatarView.clearImage();
        super.onUnbind();
    }

    @Override
    public final void onItemClicked() {
        // do nothing
    }
}
