/*
 * Reported to waiters when sync is not signed in.
 */
package unnamed;

public final class NotSignedInException extends Exception {}
