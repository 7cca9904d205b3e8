/*
 * Observable source of suggestions paired with their categories. Each subscribe creates a
 * CategoriesLoaderCallback, which does the loading with the category store, the request holder and
 * the suggestions source held here. clearCategories wipes the stored version and every category
 * row, then deactivates the source.
 */
package unnamed;

public class CategoriesLoader extends ObservableSource<CategorizedSuggestions> {
   final CategoryStore categoryStore;
   private static final String tag;
   final RequestFactoryHolder suggestionsStore;
   final ObservableSource<Suggestions> suggestionsLoader;

   public CategoriesLoader(ConnectivityMonitor monitor, RequestFactoryHolder suggestionsStore, CategoryStore categoryStore, ObservableSource<Suggestions> suggestionsLoader) {
      super(monitor);
      this.categoryStore = categoryStore;
      this.suggestionsStore = suggestionsStore;
      this.suggestionsLoader = suggestionsLoader;
   }

   @Override
   public final Disposable subscribe(ValueListener2<CategorizedSuggestions> listener) {
      return new CategoriesLoaderCallback(this, listener);
   }

   final void clearCategories() {
      CategoryStore store = this.categoryStore;
      // Removing the version makes the next snapshot's hasVersion false, which forces a new
      // category fetch.
      AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).edit().remove("categories_version").apply();
      store.context.getContentResolver().delete(CategoryColumns.CONTENT_URI, (String)null, (String[])null);
      this.deactivate();
   }

   static {
      tag = CategoriesLoader.class.getSimpleName();
   }
}
