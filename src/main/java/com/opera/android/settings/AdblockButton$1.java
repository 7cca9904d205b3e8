package com.opera.android.settings;

import unnamed.AppInitializer;
import unnamed.SwitchButtonListener;

/**
 * The listener of the ad blocking row's switch on the data savings screen: it turns ad blocking
 * on or off and updates the row's status line.
 */
public final class AdblockButton$1 implements SwitchButtonListener {
    private final AdblockButton button;

    public AdblockButton$1(AdblockButton button) {
        this.button = button;
    }

    @Override
    public final void onSwitchToggled(SwitchButton switchButton) {
        AppInitializer.getSettingsManager().setAdBlocking(switchButton.isChecked());
        button.updateStatus();
    }
}
