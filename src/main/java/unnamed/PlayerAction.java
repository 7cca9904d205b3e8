package unnamed;

/**
 * What a player's controls ask of it (Player.perform): TOGGLE pauses a running player, the same
 * as a tap on the video.
 */
public enum PlayerAction {
    TOGGLE
}
