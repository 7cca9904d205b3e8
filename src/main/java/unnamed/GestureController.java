/*
 * Drives two one-handed side controls: a brightness manipulator and a volume manipulator, each
 * given a PlaybackControlListener. Forward and backward steps change the window brightness by 0.1
 * or the volume by 1, and clamp the result. Each change shows the new level in a fading label,
 * updates the volume icon where it applies and notifies listener, which must be set before any
 * gesture arrives because it is called without a null check. Volume changes from elsewhere come in
 * through onVolumeChanged and only refresh the icon.
 */
package unnamed;

import android.view.View;

import com.opera.android.mediaplayer.OneHandedManipulator;

final class GestureController implements VolumeListener {
    private final FadingLabel overlay;
    private final PlayerHost window;
    private final SeekGestureHandler volume;
    private final OneHandedManipulator brightnessManipulator;
    private final OneHandedManipulator volumeManipulator;
    private final PlaybackControlListener brightnessGesture;
    private final PlaybackControlListener volumeGesture;
    /**
     * Notified after each adjustment: brightness changes call onControlsHidden, and volume changes
     * call onSeekEnded.
     */
    OneHandedListener listener;

    public GestureController(PlayerHost host, OneHandedManipulator brightnessControl,
                             SeekGestureHandler volumeHandler, OneHandedManipulator volumeControl, View overlayView) {
        this.brightnessGesture = new PlaybackControlListener() {
            @Override
            public final void onForward() {
                adjustBrightness(0.1F);
            }

            @Override
            public final void onPlayPause() {
            }

            @Override
            public final void onBackward() {
                adjustBrightness(-0.1F);
            }

            // A negative window value means no override is set, so the starting point is read from
            // the host instead. Example: 0.3 + 0.1 gives 0.4, shown as 4.
            private void adjustBrightness(float delta) {
                float current = GestureController.this.window.window.getAttributes().screenBrightness;
                if (current < 0.0F) {
                    current = GestureController.this.window.getBrightness();
                }

                float clamped = MathUtils.clamp(current + delta, 0.0F, 1.0F);
                GestureController controller = GestureController.this;
                // After clamping to 0..1 a floor of 0.01 is kept; 0.05 - 0.1 clamps to 0, is
                // raised to 0.01 and shows as 0.
                float brightness = Math.max(clamped, 0.01F);
                controller.window.setBrightness(brightness);
                controller.overlay.show(R.string.glyph_gesture_controller_5cc, Math.round(brightness * 10.0F));
                GestureController.this.listener.onControlsHidden();
            }
        };
        this.volumeGesture = new PlaybackControlListener() {
            @Override
            public final void onForward() {
                adjustVolume(1);
            }

            @Override
            public final void onPlayPause() {
                GestureController controller = GestureController.this;
                // The label and icon update only when toggleMute returns true.
                if (controller.volume.toggleMute()) {
                    int level = controller.volume.getVolume();
                    controller.overlay.show(controller.iconForLevel(level), level);
                    GestureController.this.updateIconForLevel(level);
                    GestureController.this.listener.onSeekEnded();
                }

            }

            @Override
            public final void onBackward() {
                adjustVolume(-1);
            }

            private void adjustVolume(int delta) {
                int maxVolume = GestureController.this.volume.maxVolume;
                // Clamped to 0..maxVolume; with a maximum of 15, a forward step at 15 stays at 15.
                int level = MathUtils.clamp(GestureController.this.volume.getVolume() + delta, 0, maxVolume);
                GestureController controller = GestureController.this;
                controller.volume.setVolume(level);
                int icon = controller.iconForLevel(level);
                controller.overlay.show(icon, level);
                controller.showIcon(icon);
                GestureController.this.listener.onSeekEnded();
            }
        };
        // The gesture listeners are built first because the manipulators receive them in the lines
        // below.
        this.overlay = new FadingLabel(overlayView);
        this.window = host;
        this.brightnessManipulator = brightnessControl;
        this.brightnessManipulator.setIconResource(R.string.glyph_gesture_controller_5cc);
        this.brightnessManipulator.setController(this.brightnessGesture, false);
        this.volume = volumeHandler;
        this.volumeManipulator = volumeControl;
        this.volumeManipulator.setController(this.volumeGesture, true);
    }

    @Override
    public final void onVolumeChanged(int level) {
        updateIconForLevel(level);
    }

    final void updateIconForLevel(int level) {
        showIcon(iconForLevel(level));
    }

    final void showIcon(int iconRes) {
        volumeManipulator.setIconResource(iconRes);
    }

    final int iconForLevel(int level) {
        int maxVolume = volume.maxVolume;
        // A zero maximum counts as fraction 0, which avoids dividing by zero.
        float fraction = maxVolume == 0 ? 0.0F : (float)level / (float)maxVolume;
        // Three icons: one for 0, one above half, one otherwise. With a maximum of 15, level 8
        // (0.53) is above half and level 7 (0.47) is not.
        return fraction <= 0.0F ? R.string.glyph_gesture_controller_5e4 : (fraction > 0.5F ? R.string.glyph_gesture_controller_5e2 : R.string.glyph_gesture_controller_5e3);
    }
}
