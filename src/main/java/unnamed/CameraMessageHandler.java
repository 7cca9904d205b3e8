/*
 * Runs camera device calls on the camera looper, dispatching on msg.what: 1 opens, 2 starts
 * preview, 3 stops it, 4 closes and releases, 5 takes a photo. An open reports back to the main
 * looper as message 1001. On success, arg1 is 1 and the object is the manager; on failure, arg1 is
 * 0 and the object is the caller's callbacks. Returning false lets the Handler's own handleMessage
 * also run.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

final class CameraMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: { // open
                CameraCallback callbacks = (CameraCallback)msg.obj;
                CameraManager result = null;
                try {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(msg.arg1, cameraInfo);
                    result = new CameraManager(callbacks, msg.arg1, cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo.orientation);
                    if (msg.arg2 != 0) {
                        CameraManager.prefs.edit().putInt("camera id", msg.arg1).apply();
                    }
                }
                catch (RuntimeException ignore) {}
                boolean result2 = result != null;
                CameraManager.mainHandler.obtainMessage(1001, result2?1:0, 0, result2?result:callbacks).sendToTarget();
                break;
            }
            case 2: { // start preview
                CameraManager camera = (CameraManager)msg.obj;
                camera.camera.startPreview();
                camera.autoFocus();
                break;
            }
            case 3: { // stop preview
                CameraManager camera = (CameraManager)msg.obj;
                camera.cancelAutoFocus();
                camera.camera.stopPreview();
                break;
            }
            case 4: { // close
                CameraManager camera = (CameraManager)msg.obj;
                camera.cancelAutoFocus();
                camera.camera.stopPreview();
                camera.camera.release();
                // notify needs the monitor; it wakes closeCamera's wait once release has finished.
                synchronized (camera) {
                    camera.notify();
                }
                break;
            }
            case 5: { // take photo
                PhotoRequest request = (PhotoRequest)msg.obj;
                request.manager.camera.takePicture(null, null, request.callback);
                break;
            }
        }
        return false;
    }
}
