/*
 * Runs on the main looper and turns camera-thread results into callbacks: 1001 reports an open,
 * and 1002 hands a captured photo to its JpegCallback. UiThreads.init is called before each
 * callback. A failed open also posts a CameraClosedEvent and clears CameraManager.busy so a later
 * open can proceed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class ResultMessageHandler implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (msg.arg1 != 0) {
                    CameraManager cameraManager = (CameraManager)msg.obj;
                    UiThreads.init();
                    cameraManager.callback.onCameraOpened(cameraManager);
                    // Dropping the reference after delivery means the opener is notified once and
                    // not held by the manager.
                    cameraManager.callback = null;
                }
                else {
                    CameraCallback  callbacks = (CameraCallback)msg.obj;
                    UiThreads.init();
                    callbacks.onCameraFailed();
                    EventBus.post(new CameraClosedEvent());
                    CameraManager.busy = false;
                }
                break;
            case 1002:
                PhotoRequest request = (PhotoRequest)msg.obj;
                UiThreads.init();
                request.listener.onJpegData(request.jpegData, request.jpegQuality);
                break;
        }
        return false;
    }
}
