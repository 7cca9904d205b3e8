/*
 * Builds the suggestion list URL from the language, the country, an optional category and the
 * stored categories version. It wraps the base response handler in a ListResponseHandler, so a
 * category-version error clears the stored categories.
 */
package unnamed;

final class SuggestionListRequest extends ImageFeedRequest {
   private final Language language;
   final TextProvider vcatProvider;

   SuggestionListRequest(ApiRequestExecutor requestQueue, RequestTimer timer, Language language, TextProvider vcatProvider, int imageWidth, int imageHeight, DiscoverCategory category) {
      super(requestQueue, timer, imageWidth, imageHeight, "/api/1.0/suggestions/list");
      String format;
      // The constant is compared with itself, so format is always "1".
      if(SuggestionFormat.CURRENT == SuggestionFormat.CURRENT) {
         format = "1";
      } else {
         format = "0";
      }

      this.urlBuilder.appendQueryParameter("format", format);
      this.language = language;
      this.vcatProvider = vcatProvider;
      Language current = this.language;
      this.urlBuilder.appendQueryParameter("language", current.language);
      this.urlBuilder.appendQueryParameter("country", current.country);
      if(category != null) {
         this.urlBuilder.appendQueryParameter("category", category.categoryId);
      }

      this.urlBuilder.appendQueryParameter("source_set", "mini").appendQueryParameter("client_version", "43.1.2254.139890");
      // The TextProvider supplies the vcat value, and the parameter is left out only when that
      // value is null.
      String vcat = vcatProvider.ensureSubscribed();
      if(vcat != null) {
         this.urlBuilder.appendQueryParameter("vcat", vcat);
      }

   }

   @Override
   protected final JsonCallback createHandler(PageListener2 listener) {
      // The base handler does the normal parsing, and the wrapper adds only the category-version
      // error check.
      return new ListResponseHandler(this, super.createHandler(listener));
   }
}
