/*
 * Styles the avatar image once at construction. While attached to a RecyclerView, the holder stays
 * registered with the shared AnimatedViewGroups under the bound item's title, and detach removes
 * that entry.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.opera.android.custom_views.CircleImageView;

/**
 * View holder for the publisher card shown on the video theater page.
 */
final class PublisherAvatarHolder extends PublisherCardHolder {
    private AnimatedViewGroups actionHandler;

    PublisherAvatarHolder(View itemView, AnimatedViewGroups actionHandler) {
        super(itemView);
        this.actionHandler = actionHandler;
        CardViewBinder.styleAvatar((CircleImageView) itemView.findViewById(R.id.avatar));
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        actionHandler.addItem(item.getTitle(), this);
    }

    @Override
    public void detachRecyclerView(RecyclerView recyclerView) {
        super.detachRecyclerView(recyclerView);
        actionHandler.removeItem(item.getTitle(), this);
    }
}
