/*
 * Stand-in for androidx.work's ExistingWorkPolicy (part of the in-process work manager
 * replacement): what enqueueing unique work does when unfinished work of that name exists.
 */
package androidx.work;

public enum ExistingWorkPolicy {
    /** Cancels the existing work and enqueues the new one. */
    REPLACE,
    /** Keeps the existing work and drops the new one. */
    KEEP,
    /** Runs the new work after the existing work. */
    APPEND
}
