/*
 * Item source that adds two holder factories, a current index with change listeners, a data source
 * and a RecyclerView hook.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface StartPageSource extends ItemListSource {
   ViewTypeHolderFactory getPrimaryFactory();

   void attachRecyclerView(RecyclerView recyclerView);

   void addChangeListener(IndexListener listener);

   ViewTypeHolderFactory getSecondaryFactory();

   void removeChangeListener(IndexListener listener);

   int getCurrentIndex();

   ContentLoaderBase getDataSource();
}
