/*
 * Answers the save-password dialog: a positive choice stores the credential again with prompting
 * off, and any other choice does nothing.
 */
package unnamed;

final class CredentialSaveTask$1 implements ChoiceListener {
    final CredentialSaveTask owner;

    CredentialSaveTask$1(CredentialSaveTask credentialSaveTask) {
        owner = credentialSaveTask;
    }

    @Override
    public final void onChoice(int temp) {
        if (temp == DialogChoice.POSITIVE) {
            owner.saveCredentials(false);
        }
    }
}
