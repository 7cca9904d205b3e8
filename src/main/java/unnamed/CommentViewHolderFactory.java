package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Maps the comment list's view types to holders; click listeners are attached only when non-null.
 */
public final class CommentViewHolderFactory implements ViewTypeHolderFactory {

    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private ArticleClickListener viewListener;

    CommentViewHolderFactory(ItemClickListener clickListener,
                      ItemLongClickListener longClickListener,
                      ArticleClickListener viewListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.viewListener = viewListener;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;

        // Comments and article rows share comment_item and differ only by theme and holder class.
        if (viewType == CommentItem.viewType) {
            Context context = new ContextThemeWrapper(
                    parent.getContext(), R.style.NewsFeed_Main);
            holder = new CommentViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false));
            if (longClickListener != null) {
                holder.setOnItemLongClickListener(longClickListener);
            }
        } else if (viewType == TextItem.TYPE_ACTION) {
            holder = new ProgressViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_progress,
                            parent, false));
        } else if (viewType == SortItem.viewType) {
            holder = new SortHeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_header_item,
                            parent, false));
        } else if (viewType == ListenerItem.viewType) {
            Context context = new ContextThemeWrapper(
                    parent.getContext(), R.style.NewsFeed_Main_Article);
            holder = new ArticleViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false));
            if (longClickListener != null) {
                holder.setOnItemLongClickListener(longClickListener);
            }
            if (viewListener != null) {
                ((ArticleViewHolder) holder).clickListener = viewListener;
            }
        } else if (viewType == TextItem.TYPE_TITLE) {
            holder = new ActionViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.article_header_item,
                            parent, false));
        } else if (viewType == CommentLoadingItem.TYPE_LOADING) {
            holder = new AttributionViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.article_attribution,
                            parent, false));
        } else if (viewType == SeparatorItem.viewType) {
            // Separator and empty rows return early, so they never get the click listener.
            return new BaseItemHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_separator,
                            parent, false));
        } else if (viewType == EmptyItem.TYPE_EMPTY) {
            return new BaseItemHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.separator_item,
                            parent, false));
        } else {
            // Unknown view types yield null.
            return null;
        }

        if (clickListener != null) {
            holder.setOnItemClickListener(clickListener);
        }

        return holder;
    }
}
