package unnamed;

/**
 * Thrown when migrated data can't be stored; it ends the migration step.
 */
public class MigrationException extends RuntimeException {
    public MigrationException(String message) {
        super(message);
    }
}
