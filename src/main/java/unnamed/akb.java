package unnamed;

/**
 * How the wait before a retried background job grows: exponentially or linearly.
 */
public enum akb {
    EXPONENTIAL,
    LINEAR
}
