package unnamed;

/**
 * Resets the owner scroller; posted so it runs on the view thread.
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
    renderer.owner.scroller.reset();
  }
}
