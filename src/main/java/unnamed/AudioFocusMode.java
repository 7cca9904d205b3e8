package unnamed;

/**
 * How much audio focus the audio player holds: none, ducked (it may play quietly while another
 * app speaks) or full.
 */
public final class AudioFocusMode {
    public static final int NONE = 0;
    public static final int DUCKED = 1;
    public static final int FOCUSED = 2;

    private AudioFocusMode() {
    }
}
