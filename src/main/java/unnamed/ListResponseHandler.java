/*
 * Wraps another JsonCallback for the suggestion list request. Every call passes straight to the
 * delegate, except error responses, which are checked for a category-version header.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

final class ListResponseHandler extends JsonCallback {
   final SuggestionListRequest request;
   private final JsonCallback delegate;

   ListResponseHandler(SuggestionListRequest request, JsonCallback delegate) {
      this.request = request;
      this.delegate = delegate;
   }

   @Override
   public final void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
      this.delegate.onSuccess(response, json);
   }

   @Override
   public final void onResult(boolean handled, String message) {
      this.delegate.onResult(handled, message);
   }

   @Override
   public final boolean acceptsData(HttpResponse response) throws IOException {
      return this.delegate.acceptsData(response);
   }

   @Override
   public final boolean acceptsError(HttpResponse response) {
      boolean outdated;
      // Only the presence of the header counts, not its value.
      if(response.getHeader("x-error-category-version") != null) {
         outdated = true;
      } else {
         outdated = false;
      }

      if(outdated) {
         // When the header is present, the request's TextProvider refreshes, which clears the
         // stored categories. The delegate is told the error was handled, and returning true
         // claims the error. Without the header the method returns false and does nothing else.
         this.request.vcatProvider.refresh();
         this.delegate.onResult(true, "Categories outdated");
      }

      return outdated;
   }
}
