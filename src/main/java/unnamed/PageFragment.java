/*
 * Base for the page fragments: with a page type set, onStart and onStop post TabInfo messages
 * tagged FG: or BG: plus the type, such as FG:INSTALL. The no-argument constructor leaves the type
 * null, so nothing is posted until one is assigned.
 */
package unnamed;

import android.support.v4.app.Fragment;

abstract class PageFragment extends Fragment {

    PageType pageType = null;

    public PageFragment() {

    }

    public PageFragment(PageType pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pageType != null) {
            EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "FG:" + pageType));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (pageType != null) {
            EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "BG:" + pageType));
        }
    }
}
