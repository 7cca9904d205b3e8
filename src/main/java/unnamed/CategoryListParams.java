package unnamed;

/**
 * Inputs for a category list request.
 */
final class CategoryListParams {
   final ResponseHandler3 requestQueue;
   final Language fromLanguage;
   final Language toLanguage;

   CategoryListParams(ResponseHandler3 requestQueue, Language fromLanguage, Language toLanguage) {
      this.requestQueue = requestQueue;
      this.fromLanguage = fromLanguage;
      this.toLanguage = toLanguage;
   }
}
