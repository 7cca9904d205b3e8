/*
 * Applies the picker's city choices when the user confirms. It diffs the selected ids against
 * those checked when the dialog opened and turns each changed id back into a FeedType. It then
 * hands the removals and additions to the feeds manager, announces the change and closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class ReplyConfirmClickListener implements View.OnClickListener {
    final ReplyPickerFragment fragment;

    ReplyConfirmClickListener(ReplyPickerFragment replyPickerFragment) {
        this.fragment = replyPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        // cityList stays null when no cities were loaded, so confirming then just dismisses the
        // dialog.
        if (this.fragment.cityList != null) {
            // Cities unchecked since the dialog opened, and cities newly checked
            List<String> removedIds = new ArrayList<>(this.fragment.initialCityIds);
            removedIds.removeAll(this.fragment.selectedCityIds);
            List<String> addedIds = new ArrayList<>(this.fragment.selectedCityIds);
            addedIds.removeAll(this.fragment.initialCityIds);
            // Nothing is updated or posted when the selection ends where it began, for example
            // after checking and then unchecking the same city.
            if (!addedIds.isEmpty() || !removedIds.isEmpty()) {
                List<FeedType> removed = new ArrayList<>();
                for (String cityId : removedIds) {
                    // Ids the city list no longer contains come back null and are dropped instead
                    // of being passed on.
                    FeedType feedType = ReplyPickerFragment.toFeedType(this.fragment.cityList, cityId);
                    if (feedType != null) {
                        removed.add(feedType);
                    }
                }
                List<FeedType> added = new ArrayList<>();
                for (String cityId : addedIds) {
                    FeedType feedType = ReplyPickerFragment.toFeedType(this.fragment.cityList, cityId);
                    if (feedType != null) {
                        added.add(feedType);
                    }
                }
                AppContext.getInstance().getFeedsManager().updateCities(removed, added);
                EventBus.post(new CitiesChangedEvent());
            }
        }
        this.fragment.dismiss();
    }
}
