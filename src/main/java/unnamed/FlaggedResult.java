/*
 * A BaseResult with one extra boolean flag beside the page's renderer.
 */
package unnamed;

public class FlaggedResult extends BaseResult {
   public final boolean flagged;

   FlaggedResult(PageMode page, boolean flagged) {
      super(page);
      this.flagged = flagged;
   }
}
