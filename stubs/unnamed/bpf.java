// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

/** The speed and pitch playback runs at (the library's PlaybackParameters). */
public final class bpf {
    public final float speed;
    public final float pitch;

    public bpf(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
