package unnamed;

/**
 * Tells the gallery's toolbars that the gallery opens; posted so it runs on the view thread.
 */
final class ScrollerResetTask
  implements Runnable
{
  final TabGalleryRenderer renderer;

  ScrollerResetTask(TabGalleryRenderer renderer)
  {
    this.renderer = renderer;
  }

  @Override
  public final void run()
  {
    renderer.owner.scroller.onShow();
  }
}
