package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * An item source for the start page that also offers view holder factories and a selected index.
 */
public interface StartPageSource extends ItemListSource {
   ViewHolderFactory3 getPrimaryFactory();

   void attachRecyclerView(RecyclerView recyclerView);

   void addChangeListener(IndexListener listener);

   ViewHolderFactory3 getSecondaryFactory();

   void removeChangeListener(IndexListener listener);

   int getCurrentIndex();

   ContentLoaderBase getDataSource();
}
