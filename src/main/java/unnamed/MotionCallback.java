package unnamed;

/**
 * The party that asked a button (ProgressTrack's view) to show or hide; the show and hide
 * animators' listeners (StateAnimatorListener, VisibilityAnimatorListener) keep it with the
 * animation.
 */
public interface MotionCallback {
}
