/*
 * Serves a set of publishers to the start page as a flat list of PublisherItem rows. Subclasses
 * pass a set of PublisherInfo to updateItems. updateItems builds one tagged item per publisher
 * through buildItems, replaces the whole list, and tells the range observers with one removal
 * followed by one insertion. A separate load state in viewMode starts at LOADING; setViewMode
 * pushes it to the index listeners and getCurrentIndex reads it. The lifecycle callbacks and
 * attachRecyclerView do nothing here.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbstractPublisherList implements StartPageSource, ContentLoaderBase {
   private final String sourceName;
   protected final AdapterObservers updateNotifier = new AdapterObservers();
   protected final NewsFeedController repository;
   /**
    * Backs getSize and getItemList; updateItems replaces it as a whole.
    */
   protected List<AdapterItem> items = new ArrayList();
   private final ListenerSet<IndexListener> listeners = new ListenerSet();
   private final PublisherCardType sourceType;
   private final PageSource pageType;
   /**
    * Load state read by getCurrentIndex; it is package-visible, so a direct write to it reaches no
    * listener, unlike setViewMode.
    */
   int viewMode;

   public AbstractPublisherList(PublisherCardType sourceType, PageSource pageType, NewsFeedController repository, String sourceName) {
      this.viewMode = AdapterState.LOADING;
      this.sourceType = sourceType;
      this.pageType = pageType;
      this.repository = repository;
      this.sourceName = sourceName;
   }

   public ViewTypeHolderFactory getPrimaryFactory() {
      return new PromoViewHolderFactory();
   }

   protected final void setViewMode(int viewMode) {
      // Setting the same state again does nothing, so listeners hear only real transitions.
      if(viewMode != this.viewMode) {
         this.viewMode = viewMode;
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((IndexListener)iterator.next()).onIndexSelected(this.viewMode);
         }
      }

   }

   public final void attachRecyclerView(RecyclerView view) {}

   public final void addChangeListener(IndexListener listener) {
      this.listeners.add(listener);
   }

   public final void addObserver(RangeObserver observer) {
      this.updateNotifier.addObserver(observer);
   }

   public void loadItems(ValueConsumer<Boolean> callback) {}

   public void updateItems(Set<PublisherInfo> publishers) {
      // The new items are built before the old ones are cleared, so if buildItems throws, the old
      // list stays in place.
      List newItems = this.buildItems(publishers);
      // The removal is reported only when there was something to remove; e.g. 3 old items and 2
      // new give notifyRemoved(0, 3) and then notifyInserted(0, newItems).
      if(!this.items.isEmpty()) {
         int oldSize = this.items.size();
         this.items.clear();
         this.updateNotifier.notifyRemoved(0, oldSize);
      }

      this.items.addAll(newItems);
      this.updateNotifier.notifyInserted(0, newItems);
   }

   public ViewTypeHolderFactory getSecondaryFactory() {
      throw new UnsupportedOperationException();
   }

   public final void removeChangeListener(IndexListener listener) {
      this.listeners.remove(listener);
   }

   public final void removeObserver(RangeObserver observer) {
      this.updateNotifier.removeObserver(observer);
   }

   public final int getCurrentIndex() {
      return this.viewMode;
   }

   protected final List<AdapterItem> buildItems(Set<PublisherInfo> publishers) {
      ArrayList result = new ArrayList();
      Iterator iterator = publishers.iterator();

      while(iterator.hasNext()) {
         PublisherInfo publisher = (PublisherInfo)iterator.next();
         // The extra fields are set on the result of copyWith, which also gets the isSingleSource
         // flag.
         PublisherInfo copy = PublisherInfo.copyWith(publisher, this.isSingleSource());
         copy.extra.source = this.pageType;
         // A null sourceName leaves whatever name the copy already carries.
         if(this.sourceName != null) {
            copy.extra.name = this.sourceName;
         }

         result.add(new PublisherItem(copy, this.repository, this.sourceType));
      }

      return result;
   }

   public final ContentLoaderBase getDataSource() {
      return this;
   }

   public final int getSize() {
      return this.items.size();
   }

   public final List<AdapterItem> getItemList() {
      // Returns a new list, so callers may keep or change it without touching items.
      return new ArrayList(this.items);
   }

   public final void onShown() {}

   public final void onHidden() {}

   public final void onStart() {}

   public final void onStop() {}

   public final void onPause() {}

   public final void onResume() {}

   public void onDestroy() {}

   /**
    * Subclasses override this to mark their copies as coming from a single source; here it is
    * false.
    */
   protected boolean isSingleSource() {
      return false;
   }
}
