/*
 * Applies the same deletable rule at drop time. onItemDropped posts DragFeedback.started when
 * feedback is shown and always accepts the drop, and onDragFinished posts finished only if started
 * was posted.
 */
package unnamed;

final class SwipeCallback implements FavoritesDragListener {
    private boolean shouldNotify;

    final FavoritePagerHolder owner;

    private SwipeCallback(FavoritePagerHolder owner) {
        super();
        this.owner = owner;
    }

    /**
     * The byte argument is unused and only selects this package-visible constructor.
     */
    SwipeCallback(FavoritePagerHolder owner, byte ignored) {
        this(owner);
    }

    @Override
    public final void onDragFinished() {
        if (shouldNotify)
            EventBus.post(DragFeedback.finished());
    }

    @Override
    public final boolean onItemDropped(FavoriteNode node) {
        boolean deletable = !(node.isRemovable() && node.getUrl().startsWith("opera://hub")) && !node.isPinned();
        shouldNotify = node.isVisible() || deletable;
        if (shouldNotify)
            EventBus.post(DragFeedback.started(deletable));
        return true;
    }
}
