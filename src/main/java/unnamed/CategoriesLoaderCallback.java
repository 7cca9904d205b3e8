/*
 * Loads categories for one subscriber and delivers them once, joined with the current suggestions.
 * The constructor reads the stored categories in the background. Once that snapshot is set,
 * suggestion values arrive through onValueChanged, and handleSuggestions decides whether the
 * stored categories can be used. If not, it sends one category-list request at a time, tracked by
 * pendingFetch. onCategories saves the result to preferences and the content provider, then reruns
 * handleSuggestions with the suggestions that started the fetch. The finished flag, set by deliver
 * or dispose, stops all further work.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CategoriesLoaderCallback implements ValueObserver, Disposable, CategoriesCallback {
   /**
    * Set by CategoriesLoadTask before any suggestions are observed, and replaced after each
    * successful fetch.
    */
   CategoriesSnapshot snapshot;
   /**
    * True once a value has been delivered or dispose has been called; every later result is
    * ignored.
    */
   boolean finished;
   /**
    * The suggestions whose categories are being fetched. A non-null value means a request is in
    * flight.
    */
   private Suggestions pendingFetch;
   final CategoriesLoader loader;
   private final ValueListener2<CategorizedSuggestions> callback;

   public CategoriesLoaderCallback(CategoriesLoader loader, ValueListener2<CategorizedSuggestions> callback) {
      this.loader = loader;
      this.callback = callback;
      AsyncTaskHelper.executeSafely(new CategoriesLoadTask(this), new Void[0]);
   }

   /**
    * A fetch is needed when the snapshot has no version, or when the Discover backend is active
    * and either stored language differs from the suggestions' language. Example: categories stored
    * for one language while suggestions arrive in another under Discover trigger a fetch; under
    * any other source the stored list is used as is.
    */
   private void handleSuggestions(Suggestions suggestions) {
      if(suggestions != null && !this.finished) {
         boolean needsFetch;
         compare: {
            CategoriesSnapshot current = this.snapshot;
            if(!current.hasVersion()) {
               needsFetch = true;
            } else {
               switch(AppInitializer.getSessionTracker().getNewsSource()) {
               case Discover:
                  // Only the Discover backend compares languages: the stored categories must be for
                  // the chosen edition. Other backends reuse the stored categories.
                  if(!suggestions.language.equals(current.fromLanguage) || !suggestions.language.equals(current.toLanguage)) {
                     needsFetch = true;
                     break compare;
                  }
               // Reached by fall-through from Discover when both languages match, so the stored
               // categories are used.
               default:
                  needsFetch = false;
               }
            }
         }

         if(needsFetch) {
            boolean fetching;
            if(this.pendingFetch != null) {
               fetching = true;
            } else {
               fetching = false;
            }

            // While a fetch is pending, new suggestions are dropped, not queued. onCategories
            // replays only the suggestions that started the fetch.
            if(!fetching) {
               this.pendingFetch = suggestions;
               RequestFactoryHolder holder = this.loader.suggestionsStore;
               // The same language is passed as both source and target of the request.
               Language fromLanguage = this.pendingFetch.language;
               Language toLanguage = this.pendingFetch.language;
               CategoryListParams params = new CategoryListParams(holder.listener, fromLanguage, toLanguage);
               Uri.Builder urlBuilder = new Uri.Builder();
               // country_language joins the source language's country and language with a colon,
               // and language carries the target language.
               urlBuilder.scheme(ApiConfig.SCHEME).encodedAuthority(ApiConfig.AUTHORITY).path("/api/1.0/category/list").appendQueryParameter("language", params.toLanguage.language).appendQueryParameter("country_language", params.fromLanguage.country + ":" + params.fromLanguage.language).appendQueryParameter("source_set", "mini").appendQueryParameter("client_version", "43.1.2254.139890");
               JsonApiRequest request = new JsonApiRequest(urlBuilder.build().toString());
               request.cacheEnabled = true;
               params.requestQueue.onRequestSent(request, new JsonCallback() {
                  @Override
                  public final void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
                     // The version is read with optString, and parsed.title carries that version
                     // on to onCategories.
                     CategoryResponse parsed = new CategoryResponse(CategoryResponse.parseCategories(json.getJSONArray("categories")), json.optString("version"));
                     CategoriesLoaderCallback.this.onCategories(parsed.title, parsed.categories);
                  }

                  @Override
                  public final void onResult(boolean handled, String message) {
                     // Every failure is reported as null categories, which onCategories turns into
                     // a null delivery.
                     CategoriesLoaderCallback.this.onCategories((String)null, (List<DiscoverCategory>)null);
                  }
               });
            }
         } else {
            this.deliver(new CategorizedSuggestions(suggestions, this.snapshot.categories));
         }

      }
   }

   /**
    * Delivers at most one result. The flag is set before the listener runs, so a call back into
    * deliver from inside onValue cannot deliver again.
    */
   private void deliver(CategorizedSuggestions result) {
      if(!this.finished) {
         this.finished = true;
         this.callback.onValue(result);
      }
   }

   @Override
   public final void onReset() {
      // Deactivation is posted to the UI thread instead of running on the calling thread.
      UiThreads.post(new Runnable() {
         @Override
         public final void run() {
            CategoriesLoaderCallback.this.loader.deactivate();
         }
      });
   }

   @Override
   public final void dispose() {
      this.finished = true;
   }

   @Override
   public final void onValueChanged(Object value) {
      Suggestions suggestions = (Suggestions)value;
      // A null suggestions value is delivered as a null result, which ends this subscription.
      if(suggestions == null) {
         this.deliver(null);
      } else {
         this.handleSuggestions(suggestions);
      }

   }

   @Override
   public final void onCategories(String version, List<DiscoverCategory> categories) {
      // pendingFetch is cleared before any check, so after a failure the next suggestions value
      // can start a new fetch.
      Suggestions request = this.pendingFetch;
      this.pendingFetch = null;
      if(!this.finished) {
         if(categories == null) {
            this.deliver(null);
         } else {
            // Both snapshot languages come from the request's language, so the Discover comparison
            // matches when handleSuggestions runs again.
            this.snapshot = new CategoriesSnapshot(categories, request.language, request.language, version);
            CategoryStore store = this.loader.categoryStore;
            Language language = request.language;
            Language translationLanguage = request.language;
            // These preferences hold the version and the language pair that CategoriesSnapshot
            // reads back on the next load.
            SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).edit();
            editor.putString("categories_version", version);
            editor.putString("categories_lang", language.language);
            editor.putString("categories_region", language.country);
            editor.putString("categories_trans_lang", translationLanguage.language);
            editor.putString("categories_trans_region", translationLanguage.country);
            editor.apply();
            // All three queries run before the rows are replaced. ListMerger.mergeById combines
            // the third list with the fetched categories to give each category's position.
            List<DiscoverCategory> existing = store.queryCategories(false, false, true);
            Collection<DiscoverCategory> flagged = store.queryCategories(false, true, true);
            List<DiscoverCategory> ordered = ListMerger.mergeById(store.queryCategories(true, false, false), categories);
            // Fetched and existing categories are joined in a HashSet, which drops duplicates by
            // DiscoverCategory equality. Example: 3 fetched and 2 existing, one of them also
            // fetched, give 4 rows.
            HashSet<DiscoverCategory> all = new HashSet<>();
            all.addAll(categories);
            all.addAll(existing);
            ContentValues[] rows = new ContentValues[all.size()];
            int index = 0;

            for(DiscoverCategory category : all) {
               // Each row records whether the category is in this response, whether it is in the
               // second query's result, and its index in the merged order (indexOf gives -1 when
               // it is absent).
               rows[index] = CategoryStore.toContentValues(category, categories.contains(category), flagged.contains(category), ordered.indexOf(category));
               ++index;
            }

            ContentResolver resolver = store.context.getContentResolver();
            // The delete and the bulk insert are two separate calls that together replace the
            // whole table.
            resolver.delete(CategoryColumns.CONTENT_URI, (String)null, (String[])null);
            resolver.bulkInsert(CategoryColumns.CONTENT_URI, rows);
            // Runs the check again with the suggestions that started the fetch, this time against
            // the new snapshot.
            this.handleSuggestions(request);
         }
      }
   }
}
