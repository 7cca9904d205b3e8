/*
 * Buckets transferred bytes into at most five slots of at least one second each, newest at index
 * 0, with each slot's start time in timestamps.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;

final class SpeedSampler {
    final long[] timestamps = new long[5];
    final long[] recentBytes = new long[5];

    final void reset() {
        Arrays.fill(this.timestamps, 0L);
        Arrays.fill(this.recentBytes, 0L);
    }

    final void addBytes(long bytesDelta) {
        long now = SystemClock.elapsedRealtime();
        // Example: a slot opened at 5000 ms takes a call at 5400; a call at 6100 shifts all slots
        // right, drops the oldest and opens a new one.
        if (now - this.timestamps[0] >= 1000L) {
            System.arraycopy(this.timestamps, 0, this.timestamps, 1, this.timestamps.length - 1);
            System.arraycopy(this.recentBytes, 0, this.recentBytes, 1, this.recentBytes.length - 1);
            this.recentBytes[0] = 0L;
            this.timestamps[0] = now;
        }

        this.recentBytes[0] += bytesDelta;
    }
}
