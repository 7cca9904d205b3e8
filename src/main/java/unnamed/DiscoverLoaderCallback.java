/*
 * Connects one listener to the suggestions cache. Observation starts in the constructor, and only
 * the first value reaches the listener, either converted into a ReasonsEvent or passed on as null.
 */
package unnamed;

final class DiscoverLoaderCallback implements ValueObserver, Disposable {
   private boolean closed;
   final DiscoverLoader loader;
   private final ValueListener2<ReasonsEvent> callback;

   public DiscoverLoaderCallback(DiscoverLoader loader, ValueListener2<ReasonsEvent> callback) {
      this.loader = loader;
      this.callback = callback;
      loader.suggestionsCache.observe(this);
   }

   @Override
   public final void onReset() {
      // Deactivates the loader directly on the calling thread.
      this.loader.deactivate();
   }

   @Override
   public final void dispose() {
      this.closed = true;
   }

   @Override
   public final void onValueChanged(Object value) {
      RawSuggestions suggestions = (RawSuggestions)value;
      if(!this.closed) {
         // closed is set before the callback runs, so only the first value is delivered; dispose
         // sets the same flag to stop delivery.
         this.closed = true;
         if(suggestions != null) {
            this.callback.onValue(new ReasonsEvent(suggestions.language, suggestions.categories, suggestions.items, suggestions.visibleItems, suggestions.mode));
         } else {
            this.callback.onValue(null);
         }
      }

   }
}
