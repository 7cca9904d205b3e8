/*
 * Feeds a ViewPager with one page per list item and leaves page building, titles, dates and list
 * adapters to a SyncedPagerFragment. instantiateItem creates a SyncedPageHolder, adds its
 * container, fills the subtitle with the item's date, and attaches an adapter to the page's list.
 * destroyItem reverses these steps and then calls the holder's release hook. The holder is the
 * pager's key object, matched to views by its container and to items by identity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class PageAdapterImpl extends PagerAdapter {

    final SyncedPagerFragment fragment;
    protected final List items;

    public PageAdapterImpl(SyncedPagerFragment pagerFragment, List list) {
        fragment = pagerFragment;
        items = list;
    }

    /**
     * An empty hook that subclasses may override.
     */
    protected void onReset() {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        SyncedPageHolder item = (SyncedPageHolder) object;
        container.removeView(item.getContainer());
        // The list's adapter is cleared before the holder's release hook runs.
        item.getListView().setAdapter(null);
        item.release();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        SyncedPageHolder item = (SyncedPageHolder) object;
        // A linear scan by reference, not equals, so an equal but distinct item counts as gone. -2
        // is PagerAdapter.POSITION_NONE, which makes the pager drop the page.
        int index = 0;
        for (Object o : items) {
            if (item.getItem() == o) {
                return index;
            }
            index++;
        }
        // the page's item is no longer in the list
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.getTitle(items.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = items.get(position);
        SyncedPageHolder pageItem = fragment.createPage(container, item);

        ViewGroup pageContainer = pageItem.getContainer();
        container.addView(pageContainer);
        ((TextView) pageContainer.findViewById(R.id.subtitle))
            .setText(container.getContext().getResources().getString(R.string.newscast_date_for_fm, new Object[] {
                formatDate(fragment.getDate(item))
            }));
        pageItem.getListView().setAdapter(fragment.createAdapter(item));

        return pageItem;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched to views through their container.
        return view == ((SyncedPageHolder) object).getContainer();
    }

    /** The date in the device's medium date format; no date gives an empty string. */
    private static String formatDate(Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }
}
