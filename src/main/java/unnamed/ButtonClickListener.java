/*
 * Click handler for the language dialog's action text: it reports the provider's automatic option
 * as the pick, which also dismisses the dialog.
 */
package unnamed;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    final LanguagePickerDialog outer;

    ButtonClickListener(LanguagePickerDialog sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final void onClick(View v) {
        this.outer.notifySelected(this.outer.provider.getAutoOption());
    }
}
