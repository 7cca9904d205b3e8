/*
 * Callback interface that receives the SwitchButton whose state was toggled.
 */
package unnamed;

import com.opera.android.settings.SwitchButton;

public interface SwitchButtonListener {
    void onSwitchToggled(SwitchButton switchButton);
}
