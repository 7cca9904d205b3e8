package unnamed;

/**
 * info is RendererType.ZERO when no page is given.
 */
public abstract class BaseResult {
   public final RendererType info;

   BaseResult(PageMode page) {
      this.info = page == null ? RendererType.ZERO : page.renderer;
   }
}
