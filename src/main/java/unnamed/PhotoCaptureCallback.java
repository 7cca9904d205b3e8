/*
 * Handles the JPEG for one PhotoRequest: it stores the bytes and the current JPEG quality in the
 * request, and turns flash off if the request had enabled it. It then clears the manager's
 * capturing flag and forwards the request to the main looper as message 1002.
 */
package unnamed;

import android.hardware.Camera;

final class PhotoCaptureCallback implements Camera.PictureCallback {
    final PhotoRequest request;

    PhotoCaptureCallback(PhotoRequest request) {
        this.request = request;
    }

    @Override
    public final void onPictureTaken(byte[] data, android.hardware.Camera camera) {
        request.jpegData = data;
        request.jpegQuality = camera.getParameters().getJpegQuality();
        if (request.usesFlash) {
            FlashController controller = request.manager.flashController;
            Camera.Parameters params = controller.manager.camera.getParameters();
            params.setFlashMode(FlashController.toPrefValue(FlashMode.Off));
            controller.manager.camera.setParameters(params);
        }
        request.manager.capturing = false;
        CameraManager.mainHandler.obtainMessage(1002, request).sendToTarget();
    }
}
