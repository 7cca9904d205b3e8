/*
 * ViewPager adapter over a fixed page list built from gallery images. Items with a video URL
 * become video pages, items with only an image URL become image pages, and items with neither are
 * skipped, so page positions can differ from input indexes. Views are inflated per position, and a
 * page is reset when its view is destroyed.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

final class PagePagerAdapter extends PagerAdapter {
    final List<PageItem> pages = new ArrayList();
    private final LayoutInflater inflater;

    PagePagerAdapter(ItemCallback itemCallback, NavigationListener navigationListener, LayoutInflater layoutInflater, List<GalleryImage> galleryContentList) {
        this.inflater = layoutInflater;
        for (int i = 0; i < galleryContentList.size(); i++) {
            PageItem page;
            GalleryImage item = galleryContentList.get(i);
            if (item.videoUrl != null) {
                // Auto-play is allowed only for the input's first item, index 0, and only when the
                // player cache reports auto-play as on.
                boolean autoPlay = i == 0 && ReplayPlayerCache.isAutoPlay();
                page = new VideoFragment(itemCallback, navigationListener, item, autoPlay);
            } else if (item.imageUrl == null) {
                continue;
            } else {
                page = new ImagePage(itemCallback, navigationListener, item);
            }
            this.pages.add(page);
        }
    }

    public final void activatePage(int position) {
        pages.get(position).onActivate();
    }

    public final void deactivatePage(int position) {
        pages.get(position).onDeactivate();
    }

    /**
     * The page is reset before its view is removed, so its state is rebuilt on the next
     * instantiateItem.
     */
    public final void destroyItem(ViewGroup container, int position, Object object) {
        this.pages.get(position).reset();
        container.removeView((View) object);
    }

    public final int getCount() {
        return this.pages.size();
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        View view = pages.get(position).createView(this.inflater, container);
        container.addView(view);
        return view;
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
