/*
 * Bus subscriber that, on a RefreshEvent2 while a hint is showing, clears the hint flag and
 * redraws the whole category list once.
 */
package unnamed;

final class ListRefreshHandler {
    final NewsCategoryBar owner;

    ListRefreshHandler(NewsCategoryBar owner2) {
        owner = owner2;
    }

    @Subscribe
    public final void onEvent(RefreshEvent2 event) {
        if (owner.hintHelper.showHint) {
            owner.hintHelper.showHint = false;
            owner.adapter.notifyDataSetChanged();
        }
    }
}
