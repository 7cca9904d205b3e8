/*
 * Opens, configures and closes one android.hardware.Camera, keeping device calls on a dedicated
 * background looper thread. The static open methods check a shared busy flag, then post a message
 * to cameraHandler. CameraMessageHandler builds the instance there, and the constructor sets
 * orientation, preview size, picture size and flash before the result goes to mainHandler on the
 * main looper. Closing posts a close message and blocks the caller on the instance's monitor until
 * the camera thread releases the device and notifies. Autofocus reschedules itself two seconds
 * ahead while busy stays set.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Size;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public final class CameraManager {
    /**
     * Set when an open is posted and cleared by closeCamera or by a failed-open report on the main
     * thread. It is volatile because the caller's thread, the camera thread and the main thread
     * all touch it. While it is set, a second open fails at once.
     */
    static volatile boolean busy;
    final int cameraId;
    public final boolean frontFacing;
    private final int sensorOrientation;
    public final FlashController flashController;
    /**
     * Fires when a focus sweep ends and reschedules only if focusing is still set, so a sweep
     * cancelled through cancelAutoFocus starts no new cycle. The success value is ignored.
     */
    private final AutoFocusCallback autoFocusCallback = new AutoFocusCallback() {
        @Override
        public final void onAutoFocus(boolean success, Camera camera) {
            synchronized (CameraManager.this) {
                if (CameraManager.this.focusing) {
                    CameraManager.this.focusing = false;
                    CameraManager.this.scheduleFocus();
                }
            }
        }
    };
    /**
     * The pending delayed focus run, kept so cancelAutoFocus can remove it.
     */
    private FocusTask focusTask;
    public volatile boolean capturing;
    boolean focusing;
    public final android.hardware.Camera camera;
    CameraCallback callback;
    public boolean isRotated;
    private static final HandlerThread cameraThread = new HandlerThread("CamThread");
    private static final CameraMessageHandler cameraCallback = new CameraMessageHandler();
    private static final ResultMessageHandler mainCallback = new ResultMessageHandler();
    static final Handler mainHandler = new Handler(Looper.getMainLooper(), mainCallback);
    /**
     * Holds the preferred camera id and, through FlashController, each camera's flash mode.
     */
    static final SharedPreferences prefs = AppContext.getPrefs(PrefName.CAMERA);

    public static final Handler cameraHandler;
    static {
        // getLooper returns null for a thread that has not started, so the thread must start
        // before cameraHandler is built.
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper(), cameraCallback);
    }

    /**
     * Runs on the camera thread from the open message. If configuration throws, the device is
     * released before the exception is rethrown, so a failed construction does not keep the camera
     * held. An empty size list also takes this path, because get(0) throws.
     */
    CameraManager(CameraCallback callbacks, int cameraId, boolean isFrontFacing, int sensorOrientation) {
        camera = android.hardware.Camera.open(cameraId);
        if (camera == null) {
            throw new RuntimeException("Camera.open returned null");
        }
        this.callback = callbacks;
        this.cameraId = cameraId;
        frontFacing = isFrontFacing;
        this.sensorOrientation = sensorOrientation;
        try {
            setOrientation(ScreenUtil.getRotationDegrees());
            configurePreviewSize();
            configurePictureSize();
            flashController = new FlashController(this);
        }
        catch (RuntimeException ex) {
            camera.release();
            throw ex;
        }
    }

    /**
     * The shorter side, used as the primary sort key.
     */
    private static int minDimension(Size s) {
        return s.width < s.height? s.width : s.height;
    }

    /**
     * Closes synchronously, then requests the next id modulo the camera count and saves it as
     * preferred. Example: with 2 cameras and id 1, (1+1)%2 gives 0. The returned id is only
     * requested; the open completes later through the callback.
     */
    public static int switchCamera(CameraManager camera, CameraCallback callback) {
        int cameraId = camera.cameraId;
        closeCamera(camera);
        int newId = (cameraId + 1) % android.hardware.Camera.getNumberOfCameras();
        openCamera(callback, newId, true);
        return newId;
    }

    /**
     * Sorts in place, ascending by shorter side with ties broken by longer side. Example: 640x480
     * comes before 800x480, and both come before 1280x720.
     */
    private static List<Size> sortSizes(List<Size> sizes) {
        Collections.sort(sizes, new Comparator<Size>() {
            @Override
            public final int compare(Size s1, Size s2) {
                int min1 = minDimension(s1);
                int min2 = minDimension(s2);
                if (min1 == min2) {
                    min1 = s1.width < s1.height? s1.height : s1.width;
                    min2 = s2.width < s2.height? s2.height : s2.width;
                    return min1>min2? 1 : (min1>=min2? 0 : -1);
                }
                else if (min1 > min2) {
                    return 1;
                }
                else {
                    return -1;
                }
            }});
        return sizes;
    }

    /**
     * The action runs only when the permission is granted; a denial is dropped silently.
     */
    public static void requestCameraPermission(final Runnable actionToRunWhenGranted) {
        PermissionManager permissions = AppContext.getPermissionManager();
        permissions.requestPermission("android.permission.CAMERA", new PermissionCallbackAdapter() {
            @Override
            public final void onResult(boolean granted) {
                if (granted) {
                    actionToRunWhenGranted.run();
                }
            }
        }, R.string.prompt_perm_camera);
    }

    /**
     * Blocks until the camera thread has stopped preview, released the device and called notify.
     * The message is posted while the monitor is held, so the handler's synchronized notify cannot
     * run before wait has released it. Calling this on the camera thread itself would block that
     * looper forever. An interrupt ends the wait early, and busy is still cleared.
     */
    public static void closeCamera(CameraManager camera) {
        synchronized (camera) {
            cameraHandler.obtainMessage(4, camera).sendToTarget();
            try {
                camera.wait();
            }
            catch (InterruptedException ignore) {}
        }
        busy = false;
    }

    /**
     * Uses the saved id, falling back to the first back camera. With no cameras the id stays -1,
     * and openCamera reports failure.
     */
    public static void openPreferred(CameraCallback callbacks) {
        int camId = -1;
        if (android.hardware.Camera.getNumberOfCameras() > 0) {
            camId = prefs.getInt("camera id", -1);
            if (camId < 0) {
                camId = findBackCameraId();
            }
        }
        openCamera(callbacks, camId, true);
    }

    public static boolean hasCamera() {
        return android.hardware.Camera.getNumberOfCameras() > 0;
    }

    public static void openBackCamera(CameraCallback callbacks) {
        openCamera(callbacks, findBackCameraId(), false);
    }

    /**
     * A busy flag or a negative id fails synchronously on the caller's thread. Otherwise arg1
     * carries the id and arg2 carries 1 or 0, which decides whether the id is saved as preferred.
     */
    private static void openCamera(CameraCallback callbacks, int cameraId, boolean storePref) {
        if (busy) {
            callbacks.onCameraFailed();
        }
        else if (cameraId < 0) {
            callbacks.onCameraFailed();
        }
        else {
            busy = true;
            cameraHandler.obtainMessage(1, cameraId, storePref?1:0, callbacks).sendToTarget();
        }
    }

    public static boolean hasMultipleCameras() {
        return android.hardware.Camera.getNumberOfCameras() > 1;
    }

    /**
     * Returns the first back-facing id. If cameras exist but none faces back, it returns 0. With
     * no cameras, or when reading camera info throws, it returns -1; in the throwing case it
     * reports the exception first.
     */
    private static int findBackCameraId() {
        int camId = -1;
        int numCameras = android.hardware.Camera.getNumberOfCameras();
        if (numCameras > 0) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int i = 0;
            while (i < numCameras) {
                try {
                    android.hardware.Camera.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        return i;
                    }
                    i++;
                }
                catch (RuntimeException ex) {
                    CrashReporter.report(ex);
                    return camId;
                }
            }
            camId = 0;
        }
        return camId;
    }

    /**
     * Drops the stored task reference first. A sweep starts only in auto or macro focus mode;
     * other modes schedule nothing further, so the cycle stops. If autoFocus throws, the flag is
     * reset and another try is scheduled.
     */
    final synchronized void autoFocus() {
        focusTask = null;
        if (busy && !focusing) {
            String mode = camera.getParameters().getFocusMode();
            if (mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) || mode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
                try {
                    focusing = true;
                    camera.autoFocus(autoFocusCallback);
                }
                catch (RuntimeException ex) {
                    focusing = false;
                    Logs.warn("CameraManager", ex);
                    scheduleFocus();
                }
            }
        }
    }

    /**
     * Posts a new FocusTask two seconds ahead and overwrites the stored reference. Nothing is
     * scheduled once busy is cleared.
     */
    final synchronized void scheduleFocus() {
        if (busy) {
            focusTask = new FocusTask(this);
            UiThreads.postDelayed(focusTask, 2000L);
        }
    }

    /**
     * Clearing focusing first makes a late onAutoFocus skip rescheduling. Any pending task is
     * removed from the UI queue, and its own cancel is also called.
     */
    final synchronized void cancelAutoFocus() {
        focusing = false;

        try {
            camera.cancelAutoFocus();
        }
        catch (RuntimeException ex) {
            Logs.warn("CameraManager", ex);
        }

        if (focusTask != null) {
            FocusTask task = focusTask;
            UiThreads.cancel(task);
            task.cancel(true);
            focusTask = null;
        }
    }

    /**
     * Picks the smallest size whose shorter side reaches 1200, or the last size checked if none
     * does. Example: for 640x480, 800x480, 1280x720, 1600x1200 and 2048x1536, the first pass skips
     * past the 480 entries to 1280x720 (720 < 1200, kept). The next pass reaches 1600x1200, which
     * stops the search.
     */
    private void configurePictureSize() {
        Camera.Parameters parameters = camera.getParameters();
        List<Size> sizes = sortSizes(parameters.getSupportedPictureSizes());
        final int maxSize = 1200;
        Size largeSize = sizes.get(0);
        int minUsefulPixels = minDimension(largeSize);
        int minDim;
        ListIterator<Size> it = sizes.listIterator();
        // walks the sizes in ascending order until the shorter side reaches maxSize
        while (it.hasNext()) {
            Size size = it.next();
            minDim = minDimension(size);
            Size ssize = null;
            // Skips ahead past sizes whose shorter side equals the one last accepted.
            while (minDim == minUsefulPixels && it.hasNext()) {
                ssize = it.next();
                minDim = minDimension(ssize);
            }
            // Takes the skipped-to size unless the iterator ran out while still on the same
            // shorter side; in that case the original size is kept.
            if ((ssize != null) && (it.hasNext() || minDim != minUsefulPixels)) {
                size = ssize;
            }
            if (minDim >= maxSize) {
                largeSize = size;
                break;
            }
            minUsefulPixels = minDim;
            largeSize = size;
        }
        parameters.setPictureSize(largeSize.width, largeSize.height);
        camera.setParameters(parameters);
    }

    /**
     * Chooses a preview size close to the screen in both aspect ratio and pixel count. If no size
     * qualifies, sizes.get(0) is used. Example: on a 1080x1920 screen (ratio 0.5625, 2073600
     * pixels), 640x480 fails the quarter-size test. 1280x720 then wins, and 1920x1080 replaces it
     * because its pixel distance is 0.
     */
    private void configurePreviewSize() {
        int surfaceWidth = ScreenUtil.getWidth();
        int surfaceHeight = ScreenUtil.getHeight();
        int longer, shorter;

        if (surfaceWidth <= surfaceHeight) {
            longer = surfaceHeight;
            shorter = surfaceWidth;
        }
        else {
            shorter = surfaceHeight;
            longer = surfaceWidth;
        }

        final float desiredRatio = (float)shorter / (float)longer;
        final int desiredPixels = shorter * longer;
        Camera.Parameters parameters = camera.getParameters();
        List<Size> sizes = sortSizes(parameters.getSupportedPreviewSizes());

        Size largeSize = sizes.get(0);
        float largeRatioDiff = Float.MAX_VALUE;

        // prefers the screen's aspect ratio and pixel count, skipping sizes under a quarter of the screen's pixels
        for (Size size : sizes) {
            int minDim, maxDim;
            if (size.width <= size.height) {
                minDim = size.width;
                maxDim = size.height;
            }
            else {
                minDim = size.height;
                maxDim = size.width;
            }
            float ratio = (float)minDim / (float)maxDim;
            float ratioDiff = Math.abs(desiredRatio - ratio);
            int pixels = minDim * maxDim;
            // A size may be up to 0.01 worse in ratio than the current best and still win if its
            // pixel count is at least as close. Ties in distance go to the later, larger size.
            if (((pixels << 2) >= desiredPixels) && !(ratioDiff-0.01f > largeRatioDiff) && Math.abs(pixels - desiredPixels) <= Math.abs(largeSize.width * largeSize.height - desiredPixels)) {
                largeRatioDiff = ratioDiff;
                largeSize = size;
            }
        }

        parameters.setPreviewSize(largeSize.width, largeSize.height);
        camera.setParameters(parameters);
    }

    /**
     * Front cameras mirror the display rotation. Example: sensor 270 with device 0 gives a display
     * rotation of (360-270)%360 = 90, while the JPEG rotation is the unmirrored 270. Back cameras
     * use sensor minus device for both, e.g. 90-0 = 90. isRotated is true for 90 or 270.
     */
    public final synchronized void setOrientation(int deviceRotationDegrees) {
        int rotation;
        if (frontFacing) {
            rotation = (360-(sensorOrientation + deviceRotationDegrees)%360)%360;
        }
        else {
            rotation = (sensorOrientation - deviceRotationDegrees + 360) % 360;
        }
        isRotated = ((rotation/90) & 1) != 0;

        camera.setDisplayOrientation(rotation);

        if (frontFacing) {
            rotation = (sensorOrientation + deviceRotationDegrees) % 360;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setRotation(rotation);
        camera.setParameters(parameters);
    }

    /**
     * Shrinks one side of size in place to match the preview aspect when they differ by more than
     * 0.1. The preview's sides are swapped when not rotated so both ratios share an orientation.
     * Example: preview 1280x720 unrotated gives 1280/720 = 1.78. With size 1080x1080, y becomes
     * 1080*720/1280 = 607.
     */
    public final void fitToPreviewAspect(Point size) {
        Size previewSize = camera.getParameters().getPreviewSize();
        int w = previewSize.width, h = previewSize.height;
        if (!isRotated) {
            int tmp = w; w = h; h = tmp;
        }
        final float previewAspect = (float)h/(float)w;
        final float sizeAspect = (float)size.x/(float)size.y;
        if (Math.abs(previewAspect-sizeAspect) > 0.1f) {
            if (previewAspect > sizeAspect) {
                size.y = (size.x * w)/h;
            }
            else {
                size.x = (size.y * h)/w;
            }
        }
    }

    /**
     * Asynchronous: the camera thread starts the preview and then begins autofocus.
     */
    public final void startPreview() {
        cameraHandler.obtainMessage(2, this).sendToTarget();
    }
}
