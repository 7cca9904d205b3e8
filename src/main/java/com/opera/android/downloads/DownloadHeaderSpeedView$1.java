/*
 * Speed listener that drives the header gauge and texts. Each speed is placed inside one of the
 * TimedFrames bands and interpolated into a gauge position. The result is then smoothed: moves of
 * 6 or less are ignored, and a change of direction is held back once before the gauge follows.
 * onReset clears everything and disables the controls until the next speed arrives.
 */
package com.opera.android.downloads;

import unnamed.DownloadFileUtils;
import unnamed.DownloadSpeedListener;
import unnamed.TimedFrames;

final class DownloadHeaderSpeedView$1 implements DownloadSpeedListener {
    /**
     * Last value shown on the gauge, in gauge units rather than raw speed.
     */
    float lastSpeed;
    /**
     * Direction (-1, 0 or 1) of the last large move, compared with the next move to spot
     * reversals.
     */
    float lastSign;
    /**
     * True while one reversal is held back; the next large move is then applied whatever its
     * direction.
     */
    boolean pending;
    boolean viewsEnabled;
    final DownloadHeaderSpeedView view;

    DownloadHeaderSpeedView$1(DownloadHeaderSpeedView downloadHeaderSpeedView) {
        this.view = downloadHeaderSpeedView;
    }

    @Override // unnamed.DownloadSpeedListener
    public final void onReset() {
        this.view.gauge.setValue(0.0f);
        this.view.speedText.setText("");
        this.view.sizeText.setText("");
        this.view.leftControl.setEnabled(false);
        this.view.rightControl.setEnabled(false);
        this.viewsEnabled = false;
    }

    @Override // unnamed.DownloadSpeedListener
    public final void onSpeedChanged(long speed, long timeLeft, boolean skipText) {
        float floatValue;
        boolean inFrame;
        // The first update after onReset re-enables the controls; the flag avoids calling
        // setEnabled on every report.
        if (!this.viewsEnabled) {
            this.viewsEnabled = true;
            this.view.leftControl.setEnabled(true);
            this.view.rightControl.setEnabled(true);
        }
        TimedFrames timedFrames = this.view.timedFrames;
        Long speedValue = Long.valueOf(speed);
        // Fast path: the current band is kept when the speed lies within its bounds, both ends
        // inclusive.
        if (speedValue.longValue() >= timedFrames.frames[timedFrames.currentFrame]) {
            if (speedValue.longValue() <= timedFrames.frames[timedFrames.currentFrame + 1]) {
                inFrame = true;
            } else {
                inFrame = false;
            }
        } else {
            inFrame = false;
        }
        if (!inFrame) {
            long longValue = speedValue.longValue();
            int frame = -1;
            int index = 0;
            // The loop leaves frame at the index of the last bound below the speed. For 48000 it
            // stops at index 2 with frame 1, the 32000–64000 band.
            for (; index < timedFrames.frames.length && timedFrames.frames[index] < longValue; index++) {
                frame++;
            }
            // Above the highest bound the topmost frame is used
            if (index == timedFrames.frames.length) {
                frame = timedFrames.frames.length - 2;
            }
            // Speeds at or below 0 leave frame at -1, which is clamped to the first band.
            if (frame < 0) {
                frame = 0;
            }
            timedFrames.currentFrame = frame;
        }
        long frameSpan = timedFrames.frames[timedFrames.currentFrame + 1] - timedFrames.frames[timedFrames.currentFrame];
        // Position = (offset within the band / band width + band index) * frameDurationMs. For
        // 48000 that is ((48000-32000)/32000 + 1) = 1.5 times frameDurationMs; speeds above
        // 4096000 go beyond 6 times it.
        floatValue = Float.valueOf(((((float) (speedValue.longValue() - timedFrames.frames[timedFrames.currentFrame])) / ((float) frameSpan)) + timedFrames.currentFrame) * timedFrames.frameDurationMs).floatValue();
        // A zero on either side always counts as a large move; otherwise moves of 6 or less leave
        // the gauge alone.
        if (floatValue == 0.0f || this.lastSpeed == 0.0f || Math.abs(floatValue - this.lastSpeed) > 6.0f) {
            float signum = Math.signum(floatValue - this.lastSpeed);
            // Example: the gauge is at 40 after rising. A report of 30 is only marked pending; a
            // following 28 is applied.
            if (floatValue != 0.0f && this.lastSpeed != 0.0f && signum != this.lastSign && !this.pending) {
                this.pending = true;
            } else {
                this.pending = false;
                this.lastSpeed = floatValue;
                this.view.gauge.setValue(floatValue);
            }
            this.lastSign = signum;
        } else {
            // Resetting lastSign to 0 means the next large move between nonzero values differs
            // from it, so it is held back once.
            this.pending = false;
            this.lastSign = 0.0f;
        }
        if (!skipText) {
            // A speed of -1 is shown as zero.
            if (speed == -1) {
                speed = 0;
            }
            this.view.speedText.setText(DownloadFileUtils.formatSizeOrEmpty(this.view.getContext(), speed));
            this.view.sizeText.setText(DownloadFileUtils.formatTimeRemaining(this.view.getContext(), timeLeft));
        }
    }

    @Override // unnamed.DownloadSpeedListener
    public final boolean isActive() {
        // Always reports itself active, so it is fed every update.
        return true;
    }
}
