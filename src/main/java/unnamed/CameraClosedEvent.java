package unnamed;

/**
 *
 * Posted when opening the camera fails
 *
 */
public class CameraClosedEvent {
}
