/*
 * Text listener on both edit fields that asks the fragment to recheck the form after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class FavoriteTextWatcher implements TextWatcher {
    final FavoriteEditFragment fragment;

    FavoriteTextWatcher(FavoriteEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only the final text matters, so the other two callbacks stay empty and validity is
        // recomputed from scratch.
        fragment.updateSaveButton();
    }
}
