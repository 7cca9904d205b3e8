/*
 * Stand-in for the Google sign-in library's token failure that the user can resolve (by granting
 * access in the intent it carries).
 */
package unnamed;

import android.content.Intent;

public class AuthRecoverableException extends AuthFailureException {
    private final Intent intent;

    public AuthRecoverableException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
