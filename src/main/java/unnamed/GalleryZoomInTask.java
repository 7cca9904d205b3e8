/*
 * Starts the zoom-in by animating scale and zoom to 1; pendingReset lets draw() post
 * OpenedNotifyTask once the zoom finishes, and a ScrollerResetTask and a frame are requested.
 */
package unnamed;

final class GalleryZoomInTask
  implements Runnable
{
  final TabGalleryRenderer renderer;

  GalleryZoomInTask(TabGalleryRenderer renderer)
  {
    this.renderer = renderer;
  }

  @Override
  public final void run()
  {
    TabGalleryRenderer renderer = this.renderer;
    renderer.scaleAnimator.animateTo(1.0F);
    renderer.zoomAnimator.setDuration(350.0F);
    renderer.zoomAnimator.setOffset(0.0F);
    renderer.zoomAnimator.animateTo(1.0F);
    renderer.pendingReset = true;
    renderer.owner.view.post(new ScrollerResetTask(renderer));
    renderer.owner.view.requestRender();
  }
}
