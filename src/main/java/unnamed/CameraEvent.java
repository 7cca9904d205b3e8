package unnamed;

/**
 * Posted when the camera's state changes (opened, released, flash mode or preview size), so
 * camera views redraw.
 */
public final class CameraEvent {
    public CameraEvent() {
    }
}
