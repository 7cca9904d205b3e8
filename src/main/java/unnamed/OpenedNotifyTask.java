/*
 * Posted by draw() once the zoom-in finishes, to call onOpenFinished on the owner.
 */
package unnamed;

final class OpenedNotifyTask
  implements Runnable
{
  final TabGalleryRenderer renderer;

  OpenedNotifyTask(TabGalleryRenderer renderer)
  {
    this.renderer = renderer;
  }

  @Override
  public final void run()
  {
    renderer.owner.onOpenFinished();
  }
}
