/*
 * Holds one photo capture. Creating it marks the manager as capturing and, when the camera offers
 * more than one flash mode, writes the chosen mode into the camera parameters. A message 5
 * carrying it makes the camera thread call takePicture with its callback, which later fills
 * jpegData and jpegQuality.
 */
package unnamed;

import android.hardware.Camera;

public final class PhotoRequest {
    public final PhotoCaptureCallback callback = new PhotoCaptureCallback(this);
    public final CameraManager manager;
    final JpegCallback  listener;
    final boolean usesFlash;
    byte[] jpegData;
    int jpegQuality;

    public PhotoRequest(JpegCallback listener, CameraManager cameraManager) {
        manager = cameraManager;
        this.listener = listener;

        cameraManager.capturing = true;

        usesFlash = cameraManager.flashController.isAvailable();
        if (usesFlash) {
            FlashController controller = cameraManager.flashController;
            Camera.Parameters params = controller.manager.camera.getParameters();
            params.setFlashMode(FlashController.toPrefValue(controller.mode));
            controller.manager.camera.setParameters(params);
        }
    }
}
