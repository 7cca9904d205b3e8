/*
 * Keeps the picker's selected city ids in step with each city check box the user clicks, and
 * reports every toggled city.
 */
package unnamed;

import android.view.View;

import com.opera.android.custom_views.CheckBox;

import java.util.Collections;

final class CheckBoxClickListener implements View.OnClickListener {
    final ReplyPickerFragment fragment;

    CheckBoxClickListener(ReplyPickerFragment replyPickerFragment) {
        this.fragment = replyPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ignores clicks once the fragment is detached, not added or being removed, and ignores
        // views that are not check boxes, so the lists are not changed after the dialog goes.
        if (!this.fragment.isDetached() && this.fragment.isAdded() && !this.fragment.isRemoving() && (view instanceof CheckBox)) {
            Object tag = view.getTag();
            if (tag instanceof City) {
                String cityId = ((City) tag).cityId;
                if (((CheckBox) view).isChecked()) {
                    this.fragment.selectedCityIds.add(cityId);
                    this.fragment.lastCheckedCityId = cityId;
                } else {
                    this.fragment.selectedCityIds.remove(cityId);
                    // Any uncheck clears this, even when a different city was the one checked
                    // last.
                    this.fragment.lastCheckedCityId = null;
                }
                // Reports just the one toggled city, whether it was checked or unchecked.
                CitySelectionReporter.report(Collections.singletonList(cityId));
            }
        }
    }
}
