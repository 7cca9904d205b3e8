package unnamed;

import android.view.View;

/**
 * The settings button calls the listener's onDismiss.
 */
final class SettingsClickListener implements View.OnClickListener {
    final NewsCategoryBar owner;

    SettingsClickListener(NewsCategoryBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onDismiss();
    }
}
