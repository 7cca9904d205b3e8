/*
 * Stand-in for androidx.work's ExistingPeriodicWorkPolicy (part of the in-process work manager
 * replacement).
 */
package androidx.work;

public enum ExistingPeriodicWorkPolicy {
    /** Cancels the existing periodic work and enqueues the new one. */
    REPLACE,
    /** Keeps the existing periodic work and drops the new one. */
    KEEP
}
