package unnamed;

/**
 * Result codes of MigrationStep.run.
 */
public final class MigrationResult {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    private MigrationResult() {
    }
}
