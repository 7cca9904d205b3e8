/*
 * Routes EventBus events to CommentFeedListener.updateUserId. Feed and detail events refresh the
 * tab they carry, while account changes refresh the host's active tab.
 */
package unnamed;

final class FeedEventSubscriber {
    FeedEventSubscriber(CommentFeedListener owner){
        this.owner = owner;
    }

    final CommentFeedListener owner;

    @Subscribe
    public final void onFeedEvent(StateEvent event) {
        owner.updateUserId(event.tab);
    }

    @Subscribe
    public final void onDetailEvent(BooleanTabEvent event) {
        owner.updateUserId(event.tab);
    }

    @Subscribe
    public final void onAccountChanged(AccountChangedEvent event) {
        // getActiveTab is called twice, so the tab refreshed is whichever one is active at the
        // second call.
        if(owner.host.getActiveTab()!=null){
            owner.updateUserId(owner.host.getActiveTab());
        }
    }
}
