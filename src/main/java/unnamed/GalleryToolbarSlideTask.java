/*
 * Starts the toolbar slide that goes with a gallery zoom: it passes the duration to the owner's
 * scroller, then starts a 0-to-1 ValueAnimator of that length after a 30 ms delay, whose lifecycle
 * events go to a TabAnimationListener.
 */
package unnamed;

import android.animation.ValueAnimator;

final class GalleryToolbarSlideTask
  implements Runnable
{
  final TabGalleryRenderer renderer;
  final int duration;

  GalleryToolbarSlideTask(TabGalleryRenderer renderer, int duration)
  {
    this.renderer = renderer;
    this.duration = duration;
  }

  @Override
  public final void run()
  {
    // The toolbars slide back in over the same duration as the zoom.
    renderer.owner.scroller.onTabIndex(duration);
    ValueAnimator animator = ValueAnimator.ofInt(new int[] { 0, 1 }).setDuration(duration);
    animator.setStartDelay(30L);
    animator.addListener(new TabAnimationListener(renderer.owner));
    animator.start();
  }
}
