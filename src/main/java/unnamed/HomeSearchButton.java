/*
 * Navigation-bar button that shows either a home glyph or a search glyph and acts on whichever
 * mode is current. setActive keeps the parent's handling, records the mode and swaps the icon only
 * on a real change. Clicks pass through a throttled listener into onHomeSearchClick.
 */
package unnamed;

import android.content.Context;

import com.opera.android.custom_views.StylingImageView;

public abstract class HomeSearchButton extends ReloadStopButton {
    private final StylingImageView button;
    private boolean searchMode;

    public HomeSearchButton(final Context context) {
        super(context);
        this.button = findViewById(R.id.home_search_button);
        this.button.setOnClickListener(ThrottledClickListener.wrap(new HomeSearchClickListener(this)));
    }

    @Override
    public void setActive(final boolean active) {
        super.setActive(active);
        // searchMode starts false, so a first setActive(false) leaves the layout's icon untouched.
        if (this.searchMode != active) {
            this.searchMode = active;
            final int iconId = this.searchMode ? R.string.glyph_search_button : R.string.glyph_home_button;
            this.button.setImageResource(iconId);
        }
    }

    /**
     * Search mode activates search on the toolbar model; home mode posts ItemKind.IMAGE first.
     * Each branch then posts its matching NavigationEvent.
     */
    final void onHomeSearchClick() {
        if (this.searchMode) {
            this.presenter.toolbarModel.activateSearch();
            EventBus.post(new NavigationEvent(NavigationAction.SEARCH));
        } else {
            EventBus.post(ItemKind.IMAGE);
            EventBus.post(new NavigationEvent(NavigationAction.HOME));
        }
    }
}
