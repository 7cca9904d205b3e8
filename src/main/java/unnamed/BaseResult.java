package unnamed;

/**
 * info is Category2.ZERO when no page is given.
 */
public abstract class BaseResult {
   public final Category2 info;

   BaseResult(PageMode page) {
      this.info = page == null ? Category2.ZERO : page.renderer;
   }
}
