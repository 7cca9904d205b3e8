/*
 * A BaseResult holding only the renderer taken from the given page.
 */
package unnamed;

public class UrlResult extends BaseResult {
   public UrlResult(PageMode page) {
      super(page);
   }
}
