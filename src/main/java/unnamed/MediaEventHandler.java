/*
 * EventBus subscriber created for each bound PagerViewHolderBase. For a MediaActionEvent whose
 * target is a FavoriteNode, TRASH_CAN rebinds the owner with that target, and PEN posts a
 * transition that opens FavoriteEditFragment with a fade-in. Other action kinds are ignored. A
 * NewPageEvent calls PagerViewHolderBase.updatePriority.
 */
package unnamed;

final class MediaEventHandler {
    final PagerViewHolderBase owner;

    private MediaEventHandler(PagerViewHolderBase o) {
        owner = o;
    }

    MediaEventHandler(PagerViewHolderBase o, byte ignored) {
        this(o);
    }

    @Subscribe
    public final void onItemAction(MediaActionEvent event) {
        Object o = event.target;
        if (o instanceof FavoriteNode) {
            switch (event.action) {
                case TRASH_CAN:
                    owner.bind(event.target);
                    break;
                case PEN:
                    // The cast assumes the FavoriteNode is also a FavoriteItem; any other node
                    // would throw ClassCastException.
                    FragmentTransitionBuilder transition = FragmentTransition.forContentHost(FavoriteEditFragment.newInstance((FavoriteItem) event.target));
                    transition.enterAnim = TransitionAnimations.FADE;
                    EventBus.post(transition.build());
                    break;
            }
        }
    }

    @Subscribe
    public final void onRefreshEvent(NewPageEvent event) {
        PagerViewHolderBase.updatePriority();
    }
}
