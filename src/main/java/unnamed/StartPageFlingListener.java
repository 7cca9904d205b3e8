/*
 * Callback for when a start-page list stops scrolling.
 */
package unnamed;

public interface StartPageFlingListener
{
    void onScrollIdle();
}
