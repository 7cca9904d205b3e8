/*
 * Builds a CategoriesSnapshot from the category store on a background thread. Then, on the UI
 * thread, it stores the snapshot on the owning callback. Unless that callback has already
 * finished, it starts observing the suggestions source.
 */
package unnamed;

import android.os.AsyncTask;

final class CategoriesLoadTask extends AsyncTask {
   final CategoriesLoaderCallback owner;

   CategoriesLoadTask(CategoriesLoaderCallback owner) {
      this.owner = owner;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return new CategoriesSnapshot(this.owner.loader.categoryStore);
   }

   @Override
   protected final void onPostExecute(Object result) {
      CategoriesSnapshot loaded = (CategoriesSnapshot)result;
      CategoriesLoaderCallback callback = this.owner;
      callback.snapshot = loaded;
      if(!callback.finished) {
         // Observation starts only after the snapshot is set, because handleSuggestions reads it
         // as soon as a value arrives.
         callback.loader.suggestionsLoader.observe(callback);
      }

   }
}
