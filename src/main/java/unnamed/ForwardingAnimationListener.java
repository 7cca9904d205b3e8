/*
 * Passes each start, repeat and end callback on to a wrapped listener, or drops it when that
 * listener is null; subclasses can override a callback and call super to keep forwarding.
 */
package unnamed;

import android.view.animation.Animation;

class ForwardingAnimationListener
  implements Animation.AnimationListener
{
  private final Animation.AnimationListener delegate;

  ForwardingAnimationListener(Animation.AnimationListener delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (delegate != null)
      delegate.onAnimationEnd(animation);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
    if (delegate != null)
      delegate.onAnimationRepeat(animation);
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    if (delegate != null)
      delegate.onAnimationStart(animation);
  }
}
