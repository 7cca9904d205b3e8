/*
 * Stand-in for the Google sign-in library's failure of a token request (the sign-in service cannot
 * be reached here).
 */
package unnamed;

public class AuthFailureException extends Exception {
    public AuthFailureException(String message) {
        super(message);
    }
}
