package unnamed;

import android.support.design.widget.SwipeDismissBehavior;

public final class SwipeDismissConfigurer
{
  public TimedMessageClient helper;

  public SwipeDismissConfigurer(SwipeDismissBehavior<?> swipedismissbehavior)
  {
    // Sets the swipe fraction fields to 0.1 and 0.6 via the clamping helper a; fields with
    // one-letter names are set as they stand.
    swipedismissbehavior.e = SwipeDismissBehavior.a(0.1F);
    swipedismissbehavior.f = SwipeDismissBehavior.a(0.6F);
    swipedismissbehavior.c = 0;
  }
}
