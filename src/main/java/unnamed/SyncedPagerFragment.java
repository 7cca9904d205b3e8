/*
 * Base for a fragment that shows items of type S as swipeable pages, one per item, or a
 * placeholder when there are no items or the account is not active. Subclasses supply items,
 * pages, placeholder, titles and dates. This class wires the ViewPager, restores the selected page
 * and reports the page being left when the view is destroyed. When the account is inactive at view
 * creation, the fragment hides itself, listens for events and bookmark changes, and removes itself
 * once it is resumed while hidden and the account has become active.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.Date;
import java.util.List;

public abstract class SyncedPagerFragment<S> extends BaseFragment {
    /**
     * Registered on the event bus only while the fragment is hidden waiting for the account. It is
     * unregistered in removeFragment or onDestroyView.
     */
    private final SyncEventSubscriber syncListener;
    protected LayoutInflater inflater;
    BookmarkObserver2 bookmarkObserver;
    /**
     * True while the account is not active. It is set at view creation and updated by the event
     * subscriber, and onResume reads it.
     */
    boolean notSynced;
    private View placeholderView;

    public SyncedPagerFragment(int layoutId) {
        super(R.layout.synced_pager_fragment, layoutId);
        this.syncListener = new SyncEventSubscriber(this);
    }

    /**
     * Posts an open request for url in the same mode as the last active one, tagged as a UI link
     * with the given open source. EventBus.postOrDefer may hold it for later delivery.
     */
    static void sendRequest(String url, OpenSource openSource) {
        BrowserRequest request = BrowserRequestFactory.create(url);
        request.mode = DefaultMode.SAME_AS_LAST_ACTIVE;
        request.origin = OpenSource.UiLink;
        request.openSource = openSource;
        EventBus.postOrDefer(request.build());
    }

    /**
     * The tab strip is looked up inside the pager, so both are shown or hidden together.
     */
    private void setPagerVisibility(int visibility) {
        ViewPager pager = (ViewPager) this.container.findViewById(R.id.synced_pager);
        PagerTabStrip tabLabel = (PagerTabStrip) pager.findViewById(R.id.synced_pager_tab_strip);
        pager.setVisibility(visibility);
        tabLabel.setVisibility(visibility);
    }

    private void showPlaceholder(boolean showTitle) {
        // Any earlier placeholder is removed first, so at most one is tracked.
        removePlaceholder();
        this.placeholderView = createPlaceholder();
        // Only the inactive-account case asks for the title; an empty list shows the placeholder
        // without it.
        if (showTitle) {
            MessageRow.findTitleView(this.placeholderView).setText(R.string.synced_placeholder_title);
        }
        this.placeholderView.setVisibility(View.VISIBLE);
        setPagerVisibility(View.GONE);
    }

    void removeFragment() {
        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();

        // Listening stops together with removal, so a later event cannot remove the fragment
        // again.
        EventBus.unregister(this.syncListener);
    }

    private void removePlaceholder() {
        if (this.placeholderView != null) {
            this.container.removeView(this.placeholderView);
            this.placeholderView = null;
        }
    }

    protected abstract View createPlaceholder();

    protected abstract ListAdapter createAdapter(S suggestion);

    /**
     * Subclasses may override this to supply a different page adapter for the same items.
     */
    protected PageAdapterImpl createPagerAdapter(List suggestions) {
        return new PageAdapterImpl(this, suggestions);
    }

    protected abstract SyncedPageHolder createPage(ViewGroup container, Object item);

    /**
     * Back (smooth set) closes an overlay shown over the pager if there is one, else the fragment.
     */
    @Override
    public void dismissFragment(boolean smooth) {
        // popOverlayIfShown runs first either way. With smooth false, a shown overlay is popped
        // and the fragment is dismissed as well.
        if (!popOverlayIfShown() || !smooth) {
            super.dismissFragment(smooth);
        }
    }

    /**
     * A negative result leaves the pager on its first page.
     */
    protected abstract int indexOfSelected(List<S> items);

    protected abstract String getTitle(S suggestion);

    protected abstract List<S> getItems();

    /**
     * Called with true before the empty placeholder shows and with false before the pager shows;
     * empty by default.
     */
    protected void onEmptyStateChanged(boolean emptyState) {
    }

    protected abstract Date getDate(S item);

    protected abstract void onPageLeft(S page);

    /**
     * An empty item list shows the untitled placeholder. Otherwise the placeholder is removed, the
     * pager shown and its adapter told the data changed. onEmptyStateChanged runs before either
     * branch.
     */
    protected final void refreshItems() {
        boolean empty = this.getItems().isEmpty();
        this.onEmptyStateChanged(empty);
        if (!empty) {
            this.removePlaceholder();
            this.setPagerVisibility(View.VISIBLE);
            ((ViewPager) this.container.findViewById(R.id.synced_pager)).getAdapter().notifyDataSetChanged();
        } else {
            this.showPlaceholder(false);
        }
    }

    protected final boolean popOverlayIfShown() {
        FragmentManager fragmentManager = this.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.synced_overlay_container);
        // The overlay counts only when the back stack has an entry and the overlay fragment exists
        // and is visible. In that case one back-stack entry is popped.
        boolean overlayShown = fragmentManager.getBackStackEntryCount() > 0 && fragment != null && fragment.isVisible();
        if (overlayShown) {
            this.getFragmentManager().popBackStack();
        }
        return overlayShown;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = LayoutInflater.from(this.getActivity());

        List<S> items = this.getItems();
        PageAdapterImpl pageAdapter = this.createPagerAdapter(items);

        // The pager layout is chosen for the current theme and added to the container inherited
        // from the base fragment, not to the container argument.
        View pagerView = this.inflater.inflate(ResourceIdMapper.mapLayoutForTheme(R.layout.synced_pager), this.container, false);
        ViewPager viewPager = (ViewPager) pagerView.findViewById(R.id.synced_pager);
        viewPager.setAdapter(pageAdapter);
        this.container.addView(pagerView);

        int selectedPage = this.indexOfSelected(items);
        if (selectedPage >= 0) {
            viewPager.setCurrentItem(selectedPage);
        }

        viewPager.addOnPageChangeListener(new PagerPageListener(this));
        PagerTabStrip tabLabel = (PagerTabStrip) viewPager.findViewById(R.id.synced_pager_tab_strip);
        if (tabLabel != null) {
            ViewUtils.setupStyledView(tabLabel);
        }

        // An inactive account leads to the waiting path: titled placeholder, bookmark observer and
        // a hidden fragment. An active one fills the pager right away.
        this.notSynced = !AccountState.isActive();
        if (notSynced) {
            this.showPlaceholder(true);
            this.onEmptyStateChanged(true);
            // The observer registers itself in bookmarkObserver, so onDestroyView can unregister
            // it.
            this.bookmarkObserver = new BookmarkObserver2(this);

            FeedUtils.showLocal("synced-fragment", true);
            FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
            // The hide is committed, so onResume and the event subscriber later see isHidden() as
            // true and can remove the fragment.
            transaction.hide(this);
            transaction.commit();

            EventBus.register(this.syncListener);
        } else {
            this.refreshItems();
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        ViewPager pager = (ViewPager) this.getView().findViewById(R.id.synced_pager);
        PageAdapterImpl pageAdapter = (PageAdapterImpl) pager.getAdapter();
        // With at least one page, the page on screen is reported as left before the adapter is
        // reset and detached.
        if (pageAdapter.getCount() > 0) {
            this.onPageLeft((S) pageAdapter.items.get(pager.getCurrentItem()));
        }
        pageAdapter.onReset();
        pager.setAdapter(null);
        super.onDestroyView();
        // Only a hidden fragment still has the subscriber registered from onCreateView.
        if (this.isHidden()) {
            EventBus.unregister(this.syncListener);
        }

        // Non-null only while the one-shot observer is still waiting, because its unregister
        // clears this field.
        if (this.bookmarkObserver != null) {
            this.bookmarkObserver.unregister();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An account that became active while the fragment was hidden leads to removal on the next
        // resume.
        if (!this.notSynced && this.isHidden()) {
            this.removeFragment();
        }
    }
}
