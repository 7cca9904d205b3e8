/*
 * Stand-in for androidx.work's NetworkType (part of the in-process work manager replacement): the
 * network a work request waits for.
 */
package unnamed;

public enum NetworkRequirement {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED
}
