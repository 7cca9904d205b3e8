/*
 * A BaseResult that adds a media category and a size to the page's renderer.
 */
package unnamed;

public class SourceResult extends BaseResult {
   public final MediaCategory category;
   public final long size;

   public SourceResult(PageMode page, MediaCategory category, long size) {
      super(page);
      this.category = category;
      this.size = size;
   }
}
