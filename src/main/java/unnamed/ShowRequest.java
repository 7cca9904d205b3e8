/*
 * Event posted when the gallery shows, with a fixed 350 ms duration.
 */
package unnamed;

public class ShowRequest {
    final TabGalleryController controller;
    public final int duration;

    public ShowRequest(TabGalleryController controller) {
        this.controller = controller;
        this.duration = 350;
    }
}
