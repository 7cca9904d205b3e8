/*
 * Lists which of off, auto and on the camera supports, in that order, and persists the chosen mode
 * per camera id in the camera preferences. PhotoRequest writes the mode into the camera parameters
 * before a capture, and PhotoCaptureCallback resets flash to off afterwards. Both use toPrefValue
 * for the parameter strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlashController {
    final CameraManager manager;

    public FlashMode mode;
    public final List<FlashMode> modes;
    private final String prefKey;

    FlashController(CameraManager cameraManager) {
        manager = cameraManager;
        mode = FlashMode.Off;

        List<String> flashModes = cameraManager.camera.getParameters().getSupportedFlashModes();
        List<FlashMode> modeList = new ArrayList<FlashMode>();
        // With no reported flash modes the list holds only Off, so isAvailable is false.
        if (flashModes == null || flashModes.isEmpty()) {
            modeList.add(FlashMode.Off);
        }
        else {
            if (flashModes.contains("off")) {
                modeList.add(FlashMode.Off);
            }
            if (flashModes.contains("auto")) {
                modeList.add(FlashMode.Auto);
            }
            if (flashModes.contains("on")) {
                modeList.add(FlashMode.On);
            }
        }

        modes = modeList;

        // One key per camera, e.g. "flash mode 1" for camera id 1.
        prefKey = String.format("%s %d", "flash mode", cameraManager.cameraId);
        // mode starts as Off, so setMode writes back only when the stored ordinal names a
        // different mode.
        setMode(FlashMode.values()[CameraManager.prefs.getInt(prefKey, FlashMode.Off.ordinal())]);
    }

    static String toPrefValue(FlashMode flashMode) {
        String res = null;
        switch (flashMode) {
            case Off:
                res = "off";
                break;
            case Auto:
                res = "auto";
                break;
            case On:
                res = "on";
                break;
        }
        return res;
    }

    public final void setMode(FlashMode flashMode) {
        if (flashMode != mode) {
            mode = flashMode;
            CameraManager.prefs.edit().putInt(prefKey, mode.ordinal()).apply();
        }
    }

    /**
     * True only with two or more supported modes; a camera offering just off counts as having no
     * flash choice.
     */
    public final boolean isAvailable() {
        return modes.size() > 1;
    }
}
