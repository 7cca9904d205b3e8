package unnamed;

/**
 * Holds one int, fixed at construction and readable by anyone.
 */
public class StartupTestCommand {
    public final int value;

    StartupTestCommand(int value) {
        this.value = value;
    }
}
