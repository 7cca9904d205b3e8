/*
 * Event-bus subscriber that refreshes its camera view each time a CameraEvent is delivered. The
 * view is fixed at construction.
 */
package unnamed;

import com.opera.android.custom_views.GenericCameraView;

public final class CameraEventHandler {

    final GenericCameraView cameraView;

    private CameraEventHandler(GenericCameraView cameraView) {
        this.cameraView = cameraView;
    }

    // Entry point used by GenericCameraView.
    public CameraEventHandler(GenericCameraView cameraView, byte ignored) {
        this(cameraView);
    }

    @EventSubscriber
    public final void onEvent(CameraEvent event) {
        // The refresh ignores the event's contents.
        cameraView.refresh();
    }
}
