/*
 * Sends taps on the category bar's settings button to the bar listener's onDismiss callback.
 */
package unnamed;

import android.view.View;

final class CategorySettingsClickListener implements View.OnClickListener {
    final NewsCategoryBar owner;

    CategorySettingsClickListener(NewsCategoryBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onDismiss();
    }
}
