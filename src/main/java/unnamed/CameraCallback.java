/*
 * Receives the outcome of an asynchronous camera open: the opened manager, or a failure with no
 * details.
 */
package unnamed;

public interface CameraCallback {
    void onCameraOpened(CameraManager camera);
    void onCameraFailed();
}
