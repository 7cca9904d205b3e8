/*
 * Event-bus subscriber tied to one FavoriteEditFragment2 that closes the editor through
 * saveTitleAndClose. It acts on every FavoriteToggle event, and on a TabHolder2 event only when
 * that event refers to the folder being edited.
 */
package unnamed;

final class FavoriteEventListener {
    final FavoriteEditFragment2 fragment;

    private FavoriteEventListener(FavoriteEditFragment2 fragment) {
        this.fragment = fragment;
    }

    FavoriteEventListener(FavoriteEditFragment2 fragment, byte ignored) {
        this(fragment);
    }

    @Subscribe
    public final void onSettingsChanged(FavoriteToggle event) {
        // The toggle's flag chooses whether the closing transition animates.
        this.fragment.animated = event.enabled;
        FavoriteEditFragment2.saveTitleAndClose(this.fragment);
    }

    @Subscribe
    public final void onEntryRemoved(TabHolder2 holder) {
        // The match is by reference. Clearing entry first means the removed folder's title is not
        // written.
        if (holder.tab == fragment.entry) {
            fragment.entry = null;
            FavoriteEditFragment2.saveTitleAndClose(fragment);
        }
    }
}
