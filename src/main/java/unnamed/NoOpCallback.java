/*
 * A NewsSource that does nothing: clearCache is empty and loadItem always returns null.
 */
package unnamed;

import java.io.IOException;

public final class NoOpCallback implements NewsSource {
   public NoOpCallback() {
   }

   @Override
   public final void clearCache() {
   }

   @Override
   public final NewsArticleParams loadItem() throws IOException {
      return null;
   }
}
