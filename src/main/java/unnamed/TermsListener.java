/*
 * Implemented by the activity hosting TermsFragment; TermsClickListener calls it on accept.
 */
package unnamed;

public interface TermsListener {

    void onTermsAccepted();

}
