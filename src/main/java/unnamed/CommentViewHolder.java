/*
 * Shows one CommentItem in a list row. bind fills in the author, the relative publish time, the
 * text, the avatar and the like count from the item's comment. Clicks on the like button, the more
 * button and the whole row all go to one item click listener, which gets the clicked view and so
 * can tell them apart. A long press on the text goes to the long-click listener. updatePriority
 * and getImageHeight can be overridden, and they supply the two pixel sizes passed to the image
 * loader.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.opera.android.custom_views.ExpandableTextView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;

class CommentViewHolder extends ItemViewHolder {

    final StylingImageView avatar;
    private final StylingTextView author;
    final StylingTextView date;
    protected final ExpandableTextView content;
    final StylingTextView likeButton;
    protected final StylingTextView moreButton;

    CommentViewHolder(View itemView) {
        super(itemView);

        avatar = (StylingImageView)itemView.findViewById(R.id.comment_avatar);
        author = (StylingTextView)itemView.findViewById(R.id.comment_author_name);
        date = (StylingTextView)itemView.findViewById(R.id.comment_publish_date);
        content = (ExpandableTextView)itemView.findViewById(R.id.comment_text);
        likeButton = (StylingTextView)itemView.findViewById(R.id.comment_like);
        moreButton = (StylingTextView)itemView.findViewById(R.id.comment_more);
    }

    /**
     * Converts a dimension resource to whole pixels, using the resources of the row's own context.
     */
    protected final int getPixelSize(int id) {
        return itemView.getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * Subclasses can override this to choose which name the row shows.
     */
    protected String getAuthorName(Comment comment) {
        return StringUtils.nullToEmpty(comment.user.name);
    }

    @Override
    public final void setOnItemClickListener(final ItemClickListener listener) {
        super.setOnItemClickListener(listener);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onItemClick(CommentViewHolder.this, v);
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onItemClick(CommentViewHolder.this, v);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onItemClick(CommentViewHolder.this, v);
            }
        });
    }

    @Override
    public final void setOnItemLongClickListener(final ItemLongClickListener longClickListener) {
        super.setOnItemLongClickListener(longClickListener);

        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                // Returning true consumes the long press, so the text view does not go on to
                // handle it.
                longClickListener.onItemLongClick(CommentViewHolder.this);
                return true;
            }
        });
    }

    @Override
    public void bind(AdapterItem uncastedItem) {
        super.bind(uncastedItem);

        CommentItem item = (CommentItem)uncastedItem;
        Comment comment = item.article;
        content.setText(comment.content);
        author.setText(getAuthorName(comment));
        // comment.timestamp is in seconds and Date takes milliseconds, so the value is converted
        // first; for example, 1000 seconds becomes 1000000 ms.
        date.setText(
                StringUtils.relativeTime(
                        new Date(TimeUnit.SECONDS.toMillis(
                                comment.timestamp))));
        String portrait = comment.user.portrait;
        // When there is no portrait URL (null or empty), the avatar is filled with the default
        // color and no network load is started.
        if (!TextUtils.isEmpty(portrait)) {
            ImageViewLoader.loadImageInto(this.avatar,
                    portrait, updatePriority(), getImageHeight(), 512);
        } else {
            avatar.setImageResource(R.color.comment_avatar_default_color);
        }

        // A liked comment shows a selected, disabled button, so it can't be liked again from this
        // row. The count shown is likeNum, which setSelectedState keeps in step with the like.
        likeButton.setSelected(item.selected);
        likeButton.setText(String.valueOf(comment.likeNum));
        likeButton.setEnabled(!item.selected);
    }

    protected int updatePriority() {
        return getPixelSize(R.dimen.comment_image_min_size);
    }

    protected int getImageHeight() {
        return getPixelSize(R.dimen.comment_image_height);
    }

    final View getMoreButton() {
        return moreButton;
    }
}
