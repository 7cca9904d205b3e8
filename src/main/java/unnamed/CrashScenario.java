package unnamed;

/**
 * Which Java stacks go into the report of a native crash.
 */
public final class CrashScenario {
    /** The native side stored a Java exception, which carries its own stack. */
    public static final int STORED_EXCEPTION = 0;
    /** Only the stack of the crashing thread. */
    public static final int CURRENT_THREAD = 1;
    /** The stacks of all other threads. */
    public static final int ALL_THREADS = 2;
}
