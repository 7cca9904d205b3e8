package unnamed;

/**
 * Thrown when a value of the ads configuration names nothing that is known, such as an unknown
 * ad style.
 */
public final class InvalidConfigException extends Exception {
    public InvalidConfigException() {
        super();
    }

    public InvalidConfigException(String message) {
        super(message);
    }
}
