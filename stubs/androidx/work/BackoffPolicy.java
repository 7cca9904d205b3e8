/*
 * Stand-in for androidx.work's BackoffPolicy (part of the in-process work manager replacement):
 * how the delay before a retry grows with the number of runs.
 */
package androidx.work;

public enum BackoffPolicy {
    EXPONENTIAL,
    LINEAR
}
