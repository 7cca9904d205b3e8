package unnamed;

/**
 * The buttons of the audio notification, as the audio panel stats record them (Status3 values).
 */
final class AudioPanelActionType {
    static final Status3 PLAY = Status3.ONE;
    static final Status3 PAUSE = Status3.TWO;
    static final Status3 EXIT = Status3.THREE;

    private AudioPanelActionType() {
    }
}
