package unnamed;

/**
 * Thrown when the data of an older version is not in the expected format.
 */
public class MigrationFormatException extends MigrationException {
    public MigrationFormatException(String message) {
        super(message);
    }
}
