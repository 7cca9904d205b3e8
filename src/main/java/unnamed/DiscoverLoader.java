/*
 * Observable source of reason events. Each subscriber is connected to the suggestions cache
 * through a DiscoverLoaderCallback. As a TextProvider it returns the stored categories version,
 * and refresh clears the stored categories through the categories loader.
 */
package unnamed;

public final class DiscoverLoader extends ObservableSource<ReasonsEvent> implements TextProvider {
   private final CategoriesLoader categoriesLoader;
   final SuggestionsCache suggestionsCache;

   public DiscoverLoader(ConnectivityMonitor monitor, CategoriesLoader categoriesLoader, SuggestionsCache suggestionsCache) {
      super(monitor);
      this.categoriesLoader = categoriesLoader;
      this.suggestionsCache = suggestionsCache;
   }

   @Override
   public final Disposable subscribe(ValueListener2<ReasonsEvent> listener) {
      return new DiscoverLoaderCallback(this, listener);
   }

   @Override
   public final String ensureSubscribed() {
      return CategoryStore.getCategoriesVersion();
   }

   @Override
   public final void refresh() {
      this.categoriesLoader.clearCategories();
   }
}
