package unnamed;

import android.support.design.widget.SwipeDismissBehavior;

public final class SwipeDismissConfigurer
{
  public TimedMessageClient helper;

  public SwipeDismissConfigurer(SwipeDismissBehavior<?> swipedismissbehavior)
  {
    // Sets the swipe fractions to 0.1 and 0.6 (the behavior clamps them) and the swipe
    // direction to start-to-end.
    swipedismissbehavior.setStartAlphaSwipeDistance(0.1F);
    swipedismissbehavior.setEndAlphaSwipeDistance(0.6F);
    swipedismissbehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
  }
}
