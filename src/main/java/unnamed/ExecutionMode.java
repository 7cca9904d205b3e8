package unnamed;

/**
 * States of the disk cache's start-up, held as an int: PENDING while the cache is being opened,
 * then READY with a cache or FAILED without one.
 */
final class ExecutionMode {
    static final int PENDING = 1;
    static final int READY = 2;
    static final int FAILED = 3;

    private ExecutionMode() {
    }
}
