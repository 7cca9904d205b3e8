/*
 * Forwards each check box change in InAppropriatePopup to the popup's static updateSubmitState,
 * which decides whether submit is enabled.
 */
package unnamed;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.recommendations.feedback.InAppropriatePopup;

public final class PopupCheckListener implements CheckBoxListener {
    final InAppropriatePopup inAppropriatePopup;

    public PopupCheckListener(InAppropriatePopup inAppropriatePopup) {
        this.inAppropriatePopup = inAppropriatePopup;
    }

    @Override
    public final void onCheckBox(CheckBox checkBox) {
        InAppropriatePopup.updateSubmitState(this.inAppropriatePopup);
    }
}
