/*
 * Event carrying the controller and the hide duration it used, posted when the gallery hides.
 */
package unnamed;

public class HideRequest {
    final TabGalleryController controller;
    public final int duration;

    public HideRequest(TabGalleryController controller, int duration) {
        this.controller = controller;
        this.duration = duration;
    }
}
