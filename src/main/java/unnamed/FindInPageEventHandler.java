/*
 * Bus subscriber that keeps a find-in-page bar in step with events: it stores match results and
 * refreshes the buttons, clears the input on a state event and closes the bar when the active tab
 * navigates.
 */
package unnamed;

import com.opera.android.FindInPage;

public final class FindInPageEventHandler {
    final FindInPage page;

    public FindInPageEventHandler(FindInPage findInPage) {
        this.page = findInPage;
    }

    @Subscribe
    public final void onFindResult(Point2 result) {
        FindInPage.setCurrentMatch(this.page, result.y);
        FindInPage.setMatchCount(this.page, result.x);
        FindInPage.refreshButtons(this.page);
        // Hides the keyboard once the user is past the first match and no search is pending.
        if (!FindInPage.isSearchRequested(this.page) && FindInPage.getCurrentMatch(this.page) > 1) {
            FindInPage.hideKeyboard(this.page);
        }
    }

    @Subscribe
    public final void onClear(StateEvent stateEvent) {
        FindInPage.getSearchInput(this.page).setText("");
    }

    @Subscribe
    public final void onPageChanged(NavigationEvent2 navigationEvent) {
        if (navigationEvent.tab.isActive()) {
            this.page.close();
        }
    }
}
