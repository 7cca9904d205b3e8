package unnamed;

/**
 * Receives a media category together with a flag asking for a player reset.
 */
public interface ResultCallback {
    /**
     * Called with a media category and a reset flag.
     *
     * @param expectedType media category
     * @param resetPlayer  true if the player has to be reset
     */
    void onResult(MediaCategory expectedType, boolean resetPlayer);
}
