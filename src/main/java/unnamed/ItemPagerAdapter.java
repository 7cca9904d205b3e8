/*
 * Backs a ViewPager whose key objects are StartPageEntry records, each with a loaded flag.
 * onPageSelected records the position and calls updateLoadedPages. While active is set, that
 * method marks the window around the position as loaded and calls onShown, and unloads every other
 * entry. pauseLoadedPages and resumeLoadedPages forward onStop and onStart to loaded pages only.
 * isViewFromObject and getItemPosition both work on entries, not on views.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Pager adapter whose pages are StartPageEntry entries keyed by ContentSource; page views are created
 * lazily by the factory and only the selected page and its neighbours stay loaded.
 */
public final class ItemPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
   /**
    * Entries in pager order; it starts as an immutable empty list, so it must be replaced rather
    * than added to.
    */
   public List<StartPageEntry> items;
   private final PageViewFactory fragmentFactory;
   /**
    * While false, updateLoadedPages changes nothing.
    */
   boolean active;
   int currentPosition;

   ItemPagerAdapter(PageViewFactory factory) {
      super();
      this.items = Collections.emptyList();
      this.fragmentFactory = factory;
   }

   public final StartPageView getFragment(ContentSource source) {
      StartPageEntry item = this.findItem(source);
      StartPageView fragment;
      if(item == null) {
         fragment = null;
      } else {
         fragment = item.fragment;
      }

      return fragment;
   }

   // Keeps the current page and its direct neighbours shown, hides all others.
   final void updateLoadedPages() {
      if(this.active) {
         // The window is clamped to the list; e.g. with 5 items, position 0 gives 0..1 and
         // position 4 gives 3..4.
         int first = Math.max(0, this.currentPosition - 1);
         int last = Math.min(this.items.size() - 1, 1 + this.currentPosition);

         for(int i = 0; i < this.items.size(); ++i) {
            StartPageEntry item = this.items.get(i);
            if(i >= first && i <= last) {
               if(!item.loaded) {
                  item.loaded = true;
                  // A page with no view yet is only marked as loaded; instantiateItem calls
                  // onShown when it creates the view.
                  if(item.fragment != null) {
                     item.fragment.onShown();
                  }
               }
            } else {
               item.unload();
            }
         }

      }
   }

   /**
    * Linear search by key equality that returns null when nothing matches; source must be non-null
    * because equals is called on it.
    */
   final StartPageEntry findItem(ContentSource source) {
      Iterator iterator = this.items.iterator();

      StartPageEntry item;
      do {
         if(!iterator.hasNext()) {
            item = null;
            break;
         }

         item = (StartPageEntry)iterator.next();
      } while(!source.equals(item.key));

      return item;
   }

   public final void pauseLoadedPages() {
      for(StartPageEntry item : this.items) {
         if(item.fragment != null && item.loaded) {
            item.fragment.onStop();
         }
      }
   }

   public final void resumeLoadedPages() {
      for(StartPageEntry item : this.items) {
         if(item.fragment != null && item.loaded) {
            item.fragment.onStart();
         }
      }
   }

   public final void destroyItem(ViewGroup container, int position, Object object) {
      // Exact class check, so subclasses of StartPageEntry are ignored.
      if(object.getClass() == StartPageEntry.class) {
         StartPageEntry item = (StartPageEntry)object;
         // Detaches the page view and unloads the entry, but keeps the view on the entry so
         // instantiateItem can reuse it.
         if(item.fragment != null) {
            ((ViewGroup)item.fragment.getView().getParent()).removeView(item.fragment.getView());
            item.unload();
         }
      }
   }

   public final int getCount() {
      return this.items.size();
   }

   public final int getItemPosition(Object object) {
      int index = this.items.indexOf(object);
      // -2 is PagerAdapter.POSITION_NONE, which makes the pager drop entries that are no longer in
      // the list; found entries report their current index.
      if(index == -1) {
         index = -2;
      }

      return index;
   }

   public final Object instantiateItem(ViewGroup container, int position) {
      StartPageEntry item = this.items.get(position);
      StartPageView fragment = item.fragment;
      // A page view is made once per entry and reused; a page already marked as loaded is shown as
      // soon as its view exists.
      if(fragment == null) {
         fragment = this.fragmentFactory.createPageView(container, item.key);
         item.fragment = fragment;
         if(item.loaded) {
            fragment.onShown();
         }
      }

      // The view fills the container; the entry, not the view, is returned as the key object.
      container.addView(fragment.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return item;
   }

   /**
    * True only when the object is a StartPageEntry whose created page owns exactly this view.
    */
   public final boolean isViewFromObject(View view, Object object) {
      boolean result = false;
      if(object.getClass() == StartPageEntry.class) {
         StartPageEntry item = (StartPageEntry)object;
         result = item.fragment != null && item.fragment.getView() == view;
      }

      return result;
   }

   public final void onPageScrollStateChanged(int state) {}

   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

   public final void onPageSelected(int position) {
      // The position must be stored before the window is recomputed.
      this.currentPosition = position;
      this.updateLoadedPages();
   }
}
