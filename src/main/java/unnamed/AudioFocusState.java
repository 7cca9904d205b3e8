package unnamed;

/**
 * How much of the audio focus the player holds: all of it, only enough to play quietly (another
 * app speaks over it), or none.
 */
public final class AudioFocusState {
    public static final int AUDIOFOCUS_GAIN = 0;
    /** Lost for a while, but the player may go on more quietly. */
    public static final int AUDIOFOCUS_LOSS_TRANSIENT = 1;
    public static final int AUDIOFOCUS_LOSS = 2;

    /** The same states under the names the video player uses. */
    public static final int GAINED = AUDIOFOCUS_GAIN;
    public static final int CAN_DUCK = AUDIOFOCUS_LOSS_TRANSIENT;
    public static final int LOST = AUDIOFOCUS_LOSS;

    private AudioFocusState() {
    }
}
