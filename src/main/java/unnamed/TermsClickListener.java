/*
 * Click handler for the terms accept button that tells the fragment's activity the terms were
 * accepted. It does nothing when detached, and the activity must implement TermsListener.
 */
package unnamed;

import android.view.View;

final class TermsClickListener implements View.OnClickListener {
    private final TermsFragment fragment;

    TermsClickListener(TermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        android.support.v4.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ((TermsListener) activity).onTermsAccepted();
        }
    }
}
