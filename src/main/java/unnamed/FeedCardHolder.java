/*
 * Binds a social post card with avatar, name, board cover and name, view count, relative time,
 * expandable description and share count. Every child view is looked up optionally and each use is
 * null-checked, so one class serves layouts that omit some views. The Collapsible callbacks keep
 * the description's expand state in flag 256 of the bound item, and each bind restores it.
 * onUnbind clears images and text before the base class unbinds.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedCardHolder extends FeedViewHolder<Post> {

    protected final AsyncImageView avatarView;
    protected final AsyncImageView coverView;
    protected final StylingTextView nameView;
    protected final StylingTextView countView;
    protected final StylingTextView timeView;
    protected final ExpandableTextView contentView;
    protected final View actionView;
    protected final StylingTextView boardView;
    protected final View placeholderView;
    private final View footerView;
    protected final StylingTextView viewCountView;

    protected List<String> tags;
    protected boolean expanded;

    public FeedCardHolder(View view, int parent, int res) {
        super(view, parent, res);

        avatarView = (AsyncImageView) view.findViewById(R.id.cardAvatarImage);
        coverView = (AsyncImageView) view.findViewById(R.id.avatarView);
        nameView = (StylingTextView) view.findViewById(R.id.userName);
        countView = (StylingTextView) view.findViewById(R.id.viewCount);
        timeView = (StylingTextView) view.findViewById(R.id.timeStampLabel);
        contentView = (ExpandableTextView) view.findViewById(R.id.news_text);
        actionView = view.findViewById(R.id.actionButton);
        boardView = (StylingTextView) view.findViewById(R.id.tagLabel);
        placeholderView = view.findViewById(R.id.statusIconPlaceholder);
        footerView = view.findViewById(R.id.socialFooter);
        viewCountView = (StylingTextView) view.findViewById(R.id.shareCount);

        tags = new ArrayList<>();

        // The state is stored on the item, not the holder, so it survives view recycling; both
        // callbacks return false.
        if (contentView != null) {
            contentView.listener = new Collapsible() {
                @Override
                public final boolean isExpanded() {
                    // Clears flag 256, so the next bind calls collapse.
                    getItem().removeFlag(256);
                    return false;
                }

                @Override
                public final boolean canExpand() {
                    // Sets flag 256, so the next bind calls expand.
                    getItem().addFlag(256);
                    return false;
                }
            };
        }
    }

    @Override
    public void bindClickListener(ItemEventListener<FeedItem<Post>> listener) {
        super.bindClickListener(listener);
        if (contentView != null) {
            contentView.setOnClickListener(new PostTextClickListener(this, listener));
        }
        if (actionView != null) {
            actionView.setOnClickListener(new PostShareClickListener(this, listener));
        }
    }

    @Override
    public void bindItem(FeedItem<Post> item, boolean diff) {
        super.bindItem(item, diff);
        // post and post.publisher are dereferenced without checks and must be non-null; only board
        // and its cover are checked.
        final Post post = item.data;

        if (avatarView != null) {
            avatarView.loadImage(post.publisher.portrait, 0);
        }
        // Without a board or cover, the previous image stays until onUnbind clears it.
        if (coverView != null && post.board != null) {
            if (post.board.cover != null) {
                coverView.loadImage(post.board.cover.url, 0);
            }
        }
        if (nameView != null) {
            nameView.setText(post.publisher.name);
        }

        // Relative time is shown only when the post's age is at most
        // ClipMessageHandler.TWO_DAYS_MILLIS. Otherwise timeAgo stays null, and setText(null)
        // empties the label.
        String timeAgo = null;
        if (System.currentTimeMillis() - post.createTime <= ClipMessageHandler.TWO_DAYS_MILLIS) {
            timeAgo = TimeAgo.format(post.createTime);
        }
        if (timeView != null) {
            timeView.setText(timeAgo);
        }

        if (countView != null) {
            // A count of zero or less hides the view. Otherwise the plural resource picks its form
            // from videoPoints, so 1 and 5 can use different wording.
            if (post.publisher.videoPoints > 0) {
                countView.setVisibility(View.VISIBLE);
                String countText = String.format(itemView.getResources().getQuantityString(R.plurals.social_views, post.publisher.videoPoints), post.publisher.videoPoints);
                // With no time text, only the bare count is shown. Otherwise joinForLayout
                // combines the count, spaces and the views label to fit countView.
                if (TextUtils.isEmpty(timeAgo)) {
                    countView.setText(countText);
                } else {
                    CharSequence viewCountLabel = TextFormatter.joinForLayout(countView, countText, " ", countView.getContext().getString(R.string.social_views_label), " ");
                    countView.setText(viewCountLabel);
                }
            } else {
                countView.setVisibility(View.GONE);
            }
        }

        if (contentView != null) {
            if (!TextUtils.isEmpty(post.description)) {
                contentView.setVisibility(View.VISIBLE);
                CharSequence text = TextFormatter.linkifyOperaTags(contentView.getContext(), post.description);
                contentView.setText(text);

                // The collapsed limit is 2 lines without a board, otherwise the board's
                // postDescMaxLines.
                int collapsedLines = post.board == null ? 2 : post.board.postDescMaxLines;
                contentView.setCollapsedLines(collapsedLines);
                // Replays the state that the Collapsible callbacks saved before the view was
                // recycled.
                if (item.hasFlag(256)) {
                    contentView.expand();
                } else {
                    contentView.collapse();
                }
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
        if (boardView != null) {
            if (post.board != null) {
                boardView.setText(post.board.name);
            } else {
                // An empty string, so a recycled card does not keep the previous board name.
                boardView.setText("");
            }
        }

        if (viewCountView != null) {
            // A share count of zero clears the text, so recycled cells don't show a stale value.
            if (post.shareCount > 0) {
                viewCountView.setText(StringUtils.abbreviateNumber(post.shareCount));
            } else {
                viewCountView.setText("");
            }
        }
        // Runs after all text is set; subclasses may override it to recolor.
        applyTextColors();

        // Flag 16384 shows the footer and hides the placeholder; without it the reverse. Both
        // views must exist for either change to happen.
        if (getItem().hasFlag(16384)) {
            if (placeholderView != null && footerView != null) {
                placeholderView.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (placeholderView != null && footerView != null) {
                placeholderView.setVisibility(View.VISIBLE);
                footerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUnbind() {
        if (avatarView != null) {
            avatarView.clearImage();
        }
        if (coverView != null) {
            coverView.clearImage();
        }
        if (contentView != null) {
            contentView.setText("");
        }

        super.onUnbind();
    }

    /**
     * Sets name, board and description to basePrimaryTextColor, skipping any view absent from the
     * layout.
     */
    protected void applyTextColors() {
        final Context context = itemView.getContext();

        if (nameView != null) {
            nameView.setTextColor(ColorCompat.getColor(context, R.color.basePrimaryTextColor));
        }
        if (boardView != null) {
            boardView.setTextColor(ColorCompat.getColor(context, R.color.basePrimaryTextColor));
        }
        if (contentView != null) {
            contentView.setTextColor(ColorCompat.getColor(context, R.color.basePrimaryTextColor));
        }
    }

    /**
     * Called only by PostTextClickListener, which is attached only when contentView exists, so
     * contentView is not null-checked here.
     */
    final void onTextClick(ItemEventListener listener) {
        if (contentView.getSelectionStart() < 0 || contentView.getSelectionEnd() < 0) {
            listener.onItemEvent(this, itemView, getItem(), "holder");
        }
    }
}
