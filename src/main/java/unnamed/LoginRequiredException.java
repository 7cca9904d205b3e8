/*
 * Signals that an account request returned status 2.
 */
package unnamed;

public final class LoginRequiredException extends Exception {}
