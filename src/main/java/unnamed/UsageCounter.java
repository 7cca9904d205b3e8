package unnamed;

/**
 * Counts how often the user has used a feature in this run (the main menu bumps the downloads
 * manager's counter each time its downloads item is picked).
 */
public final class UsageCounter {
    private int count;

    public void increment() {
        count++;
    }

    public int get() {
        return count;
    }
}
