/*
 * Groups the request executor with the source and target languages for one category-list request;
 * handleSuggestions passes the same language for both.
 */
package unnamed;

final class CategoryListParams {
   final ApiRequestExecutor requestQueue;
   final Language fromLanguage;
   final Language toLanguage;

   CategoryListParams(ApiRequestExecutor requestQueue, Language fromLanguage, Language toLanguage) {
      this.requestQueue = requestQueue;
      this.fromLanguage = fromLanguage;
      this.toLanguage = toLanguage;
   }
}
