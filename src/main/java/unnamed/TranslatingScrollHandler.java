/*
 * Maps a position that includes the pull distance onto TranslatingWebView. Positions past
 * pullDistance scroll the content, while smaller ones keep the content at 0 and slide the whole
 * view down with translationY. When a drag stops, it restores the saved top margin and, unless a
 * pull is active, converts the remaining translation into a content scroll.
 */
package unnamed;

final class TranslatingScrollHandler extends WebViewScroller
{
    final TranslatingWebView owner;

    TranslatingScrollHandler(TranslatingWebView owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void scrollTo(int position) {
        // For example, with a pullDistance of 120, position 300 scrolls to 180 with no
        // translation. Position 50 scrolls to 0 and translates by 70, and position 0 translates by
        // 120 and triggers reader mode.
        if (position >= owner.pullDistance) {
            super.scrollTo(position - owner.pullDistance);
            owner.setTranslationY(0);
        }
        else {
            super.scrollTo(0);
            owner.setTranslationY(owner.pullDistance - position);
            owner.postInvalidateOnAnimation();
            if (position == 0)
                AutoReaderModeController.activate(true);
        }
    }

    @Override
    public final int getScrollPosition() {
        // Uses the offset that already folds in pullDistance, top and translation, so it matches
        // the positions scrollTo accepts.
        return owner.computeVerticalScrollOffset();
    }

    @Override
    public final void onDragStop() {
        super.onDragStop();

        owner.setTopMargin(owner.savedTopMargin);

        // In the active state, the handler only records that the user scrolled. Otherwise it turns
        // the leftover translation into a scroll: for example, a saved margin of 120 with a
        // translation of 70 scrolls by 50.
        if (owner.scrollState == ScrollState.STATE_ACTIVE)
            owner.userScrolled = true;
        else {
            owner.scrollSuppressed = true;
            owner.scrollBy(0, owner.savedTopMargin - (int) owner.translationOffset);
            owner.setTranslationY(0);
        }
    }
}
