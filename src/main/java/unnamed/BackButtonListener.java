/*
 * Sends a click on the fragment's back button to its parent fragment, which must implement
 * ParentBackListener or the cast throws.
 */
package unnamed;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    private final LegalDocumentFragment fragment;

    BackButtonListener(LegalDocumentFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        ((ParentBackListener)this.fragment.getParentFragment()).onBackRequested();
    }
}
