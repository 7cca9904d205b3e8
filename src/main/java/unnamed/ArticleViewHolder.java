/*
 * Comment row styled as an article card. It sets the layout's avatar gaps and an article-sized
 * image, hides the more button and never expands. It reports content taps to clickListener. The
 * author line is the user's name; when that is empty, it is a prefixed parent-user name for nested
 * replies.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.LayoutDirectionRelativeLayout;

final class ArticleViewHolder extends CommentViewHolder implements Collapsible {

    ArticleClickListener clickListener;

    ArticleViewHolder(View view) {
        super(view);
        Resources resources = view.getResources();
        LayoutDirectionRelativeLayout relativeLayout = (LayoutDirectionRelativeLayout) view.findViewById(R.id.article_layout);
        relativeLayout.setStyleType(resources.getDimensionPixelSize(R.dimen.card_avatar_gap));
        relativeLayout.setStyleResource(resources.getDimensionPixelSize(R.dimen.card_avatar_l_gap));
        ViewGroup.LayoutParams layoutParams = this.avatar.getLayoutParams();
        layoutParams.width = this.getPixelSize(R.dimen.card_article_image_width);
        layoutParams.height = this.getPixelSize(R.dimen.card_article_image_height);
        // Registers this holder as the content view's Collapsible listener.
        this.content.listener = this;
    }

    @Override
    public final boolean isExpanded() {
        // Reports the tap to clickListener when one is set, and returns true either way.
        if (clickListener != null) {
            clickListener.onArticleClick(this);
        }
        return true;
    }

    @Override
    protected final String getAuthorName(Comment localIssue) {
        // localIssue.user must be non-null; a non-empty user name is returned unchanged.
        String nullToEmpty = localIssue.user.name;
        if (!TextUtils.isEmpty(nullToEmpty)) {
            return StringUtils.nullToEmpty(nullToEmpty);
        }
        // The parent name is used only for a reply whose parent is not the root. Example: parentId
        // p2 with rootId r1 gives the prefixed parent name, while parentId equal to rootId, or no
        // parent user, gives an empty string.
        if (localIssue.parentUser != null && !TextUtils.isEmpty(localIssue.parentId) && !TextUtils.equals(localIssue.parentId, localIssue.rootId)) {
            nullToEmpty = localIssue.parentUser.name;
        } else {
            nullToEmpty = "";
        }
        if (!TextUtils.isEmpty(nullToEmpty)) {
            // Puts a leading space before the formatted prefix string.
            nullToEmpty = " " + itemView.getContext().getString(R.string.comment_as_article_prefix, new Object[]{nullToEmpty});
        }
        return StringUtils.nullToEmpty(nullToEmpty);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        // Runs after super.bind, so it overrides whatever visibility the base bind set.
        this.moreButton.setVisibility(View.GONE);
    }

    @Override
    public final boolean canExpand() {
        return false;
    }

    /**
     * Returns the article image width in pixels, the same width the constructor gives the avatar.
     */
    @Override
    protected final int updatePriority() {
        return this.getPixelSize(R.dimen.card_article_image_width);
    }

    @Override
    protected final int getImageHeight() {
        return this.getPixelSize(R.dimen.card_article_image_height);
    }
}
