package unnamed;

final class StateHeader {

    /**
     * Checks that the state file has the correct version, which is 1.1
     *
     * @return True if state should be discarded
     */
    static boolean shouldDiscard(DataReader reader) {
        try {
            // Discard when the major part is above 1 or the minor part is not 1; any read failure
            // also discards.
            return reader.stream.readShort() > 1 || reader.stream.readShort() != 1;
        } catch (Throwable t) {
            return true;
        }
    }

}
