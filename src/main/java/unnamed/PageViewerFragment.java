/*
 * Full-screen gallery viewer. It builds a page adapter from the model's images and shows the
 * current page's title and a position counter. The next button is enabled only when the current
 * page has loaded and no open is in progress. Selecting a page deactivates the previous one and
 * activates the new one, and pause and resume do the same for the current page. The fragment is
 * the item callback and the navigation listener for every page, so pages drive the button state
 * and the placeholder and content swap.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PageViewerFragment extends OperaFragment implements ItemCallback, NavigationListener {
    PagePagerAdapter adapter;
    /**
     * Adapter count captured in onCreateView; it bounds every position check.
     */
    int pageCount;
    ViewPager pager;
    /**
     * Set by a next-button press and cleared in onItemOpened; while it is true the button stays
     * disabled.
     */
    boolean loading;
    /**
     * The page last activated, so the page-change listener knows which page to deactivate.
     */
    int currentPage;
    private GalleryNewsItem model;
    private View nextButton;
    private View placeholderView;
    private View contentView;
    private TextView titleView;
    private TextView pageCounter;
    private final OnClickListener clickListener = new OnClickListener() {
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.gallery_back:
                    dismissFragment(true);
                    return;
                case R.id.gallery_next:
                    PageViewerFragment pageViewerFragment = PageViewerFragment.this;
                    int currentItem = pageViewerFragment.pager.getCurrentItem();
                    // The page is opened only when it has loaded.
                    if (currentItem >= 0 && currentItem < pageViewerFragment.pageCount) {
                        pageViewerFragment.loading = true;
                        pageViewerFragment.updateNextButton();
                        PagePagerAdapter pagePagerAdapter = pageViewerFragment.adapter;
                        Activity activity = pageViewerFragment.getActivity();
                        if (pagePagerAdapter.pages.get(currentItem).loaded) {
                            pagePagerAdapter.pages.get(currentItem).open(activity);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * onCreateView reads the model, so instances must come from this factory.
     */
    public static PageViewerFragment newInstance(GalleryNewsItem model) {
        PageViewerFragment f = new PageViewerFragment();
        f.model = model;
        return f;
    }

    public final void onItemOpened() {
        this.loading = false;
        // The button is updated only while the fragment has a view.
        if (getView() != null) {
            updateNextButton();
        }
    }

    public final void onItemClosed() {
        updateNextButton();
    }

    /**
     * Swaps which of the placeholder and the content view is shown.
     */
    public final void updateNavButtons() {
        int i = View.VISIBLE;
        int i2 = this.contentView.getVisibility() == View.VISIBLE ? 1 : 0;
        View view = this.placeholderView;
        if (i2 != 0) {
            i = View.GONE;
        }
        view.setVisibility(i);
        this.contentView.setVisibility(i2 == 0 ? View.VISIBLE : View.GONE);
    }

    final void showPageInfo(int position) {
        String pageInfo = null;
        String title = null;
        // Positions out of range, such as any position when there are no pages, clear the title
        // and counter. The counter is 1-based: position 0 of 5 pages passes 1 and 5.
        if (position >= 0 && position < this.pageCount) {
            title = this.adapter.pages.get(position).getTitle();
            pageInfo = getResources().getString(R.string.gallery_info, new Object[]{Integer.valueOf(position + 1), Integer.valueOf(this.pageCount)});
        }
        this.titleView.setText(title);
        this.pageCounter.setText(pageInfo);
        // Each page change scrolls the content view back to the top.
        this.contentView.scrollTo(0, 0);
    }

    /**
     * For example, with pageCount 0 no position passes the check, so the button stays disabled.
     */
    final void updateNextButton() {
        boolean z = false;
        View view = this.nextButton;
        if (!this.loading) {
            int currentItem = this.pager.getCurrentItem();
            if (currentItem >= 0 && currentItem < this.pageCount && this.adapter.pages.get(currentItem).loaded) {
                z = true;
            }
        }
        view.setEnabled(z);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_viewer, container, false);
        this.pager = (ViewPager) view.findViewById(R.id.gallery_pager);
        this.adapter = new PagePagerAdapter(this, this, inflater, this.model.images);
        this.pager.setAdapter(this.adapter);
        this.contentView = view.findViewById(R.id.gallery_content);
        this.titleView = (TextView) this.contentView.findViewById(R.id.gallery_title);
        this.placeholderView = view.findViewById(R.id.content_placeholder);
        this.pageCounter = (TextView) this.placeholderView.findViewById(R.id.gallery_number);
        this.nextButton = this.placeholderView.findViewById(R.id.gallery_next);
        this.nextButton.setOnClickListener(this.clickListener);
        this.placeholderView.findViewById(R.id.gallery_back).setOnClickListener(this.clickListener);
        // Must be set before showPageInfo and updateNextButton, which both check positions against
        // it.
        this.pageCount = this.adapter.getCount();
        showPageInfo(this.pager.getCurrentItem());
        updateNextButton();
        // Recorded so that the first page change deactivates the right page.
        this.currentPage = this.pager.getCurrentItem();
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // The old page is deactivated before currentPage is overwritten.
            public final void onPageSelected(int i) {
                PageViewerFragment.this.adapter.deactivatePage(PageViewerFragment.this.currentPage);
                PageViewerFragment.this.currentPage = i;
                PageViewerFragment.this.adapter.activatePage(i);
                PageViewerFragment.this.showPageInfo(i);
                PageViewerFragment.this.updateNextButton();
            }
        });
        return view;
    }

    public final void onDestroyView() {
        if (this.pager != null) {
            this.pager.setAdapter(null);
        }
        super.onDestroyView();
    }

    public final void onPause() {
        super.onPause();
        // currentPage is the page that was last activated.
        this.adapter.deactivatePage(this.currentPage);
    }

    public final void onResume() {
        super.onResume();
        // After each selection the pager's current item equals currentPage.
        this.adapter.activatePage(this.pager.getCurrentItem());
    }
}
