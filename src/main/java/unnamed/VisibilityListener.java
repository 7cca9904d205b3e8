/*
 * Told when an ad view's visibility changes; AdStubController.hideAd passes false.
 */
package unnamed;

public interface VisibilityListener {

    public void onVisibilityChanged(boolean isOpen);
}
