package unnamed;

/**
 * The buttons of the audio notification, as the audio panel stats record them (AudioNotificationAction values).
 */
final class AudioPanelActionType {
    static final AudioNotificationAction PLAY = AudioNotificationAction.ONE;
    static final AudioNotificationAction PAUSE = AudioNotificationAction.TWO;
    static final AudioNotificationAction EXIT = AudioNotificationAction.THREE;

    private AudioPanelActionType() {
    }
}
