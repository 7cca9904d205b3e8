/*
 * setScroll posts this only while pending is false; running it clears pending and, in host state
 * 2, applies the animation controller's scroll offset.
 */
package unnamed;

final class PendingRefresh
  implements Runnable
{
  public boolean pending;
  final TabGalleryController2 host;

  PendingRefresh(TabGalleryController2 host)
  {
    this.host = host;
  }

  public final void applyPending()
  {
    this.pending = false;
    if (host.state == 2)
      host.setScrollPosition(host.animationController.scrollOffset);
  }

  @Override
  public final void run()
  {
    applyPending();
  }
}
