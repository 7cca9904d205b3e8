package unnamed;

/**
 * Error that is thrown on card parse errors.
 */
final class CardParseException extends Exception {

    /**
     * Checked type, so callers can tell parse failures apart from IO errors.
     */
    CardParseException(String message) {
        super(message);
    }

}
