/*
 * Stand-in for androidx.work's NetworkType (part of the in-process work manager replacement): the
 * network a work request waits for.
 */
package androidx.work;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED
}
