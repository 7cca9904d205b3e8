/*
 * Posted by draw() once the zoom finishes with pendingSettle set; calls hideIfReady unless the
 * owner's state is 0.
 */
package unnamed;

final class HiddenNotifyTask
  implements Runnable
{
  final TabGalleryRenderer renderer;

  HiddenNotifyTask(TabGalleryRenderer renderer)
  {
    this.renderer = renderer;
  }

  @Override
  public final void run()
  {
    if (renderer.owner.state != 0)
      TabGalleryController2.hideIfReady(renderer.owner);
  }
}
