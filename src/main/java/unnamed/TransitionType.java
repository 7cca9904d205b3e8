/*
 * Ways the cinema screen can be entered; CinemaFragment gives NEWS_HOMEPAGE the immersive video
 * card holder.
 */
package unnamed;

public enum TransitionType {
    NEWS_HOMEPAGE,
    NEWS_DETAIL,
    SLIDE,
    PUSH,
    NEWS_BAR
}
