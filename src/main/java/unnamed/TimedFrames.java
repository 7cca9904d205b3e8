/*
 * Holds a long array of frames, a current frame index, and a fixed duration of 1000/6, about 166.7
 * ms per frame.
 */
package unnamed;

public final class TimedFrames {

    public final long[] frames;

    public final float frameDurationMs;

    public int currentFrame;

    public TimedFrames(long[] frames) {
        this.frames = frames;
        frameDurationMs = 1000f / 6;
    }
}
