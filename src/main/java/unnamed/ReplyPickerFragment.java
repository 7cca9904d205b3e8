/*
 * Dialog that shows one check box per available city, pre-checked for cities already among the
 * subscribed channels. It records the ids checked at build time and copies them into
 * selectedCityIds, which CheckBoxClickListener then edits. The confirm listener applies the
 * difference, and the cancel listener just dismisses. On detach it posts a scroll request for the
 * city checked last, or null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.CheckBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReplyPickerFragment extends BaseDialogFragment {
    private ViewGroup checkBoxContainer;
    /**
     * The cities that were checked when the view was built. ReplyConfirmClickListener diffs against
     * this list.
     */
    final List<String> initialCityIds = new ArrayList<>();
    /**
     * The currently checked city ids. They start equal to initialCityIds and change with each
     * check box click.
     */
    final List<String> selectedCityIds = new ArrayList<>();
    /**
     * Id of the city checked most recently. Any uncheck clears it, and its value is posted on
     * detach.
     */
    String lastCheckedCityId;
    /**
     * Set only when a non-empty city list was loaded; it stays null otherwise.
     */
    CityList cityList;
    private final View.OnClickListener checkBoxClickListener = new CheckBoxClickListener(this);

    /**
     * Returns null for an id the list doesn't contain, so callers can skip it. A found city
     * becomes a FeedType built from its id and display name.
     */
    static FeedType toFeedType(CityList cityList, String cityId) {
        City city = cityList.findCity(cityId);
        return city != null ? new FeedType(city.cityId, city.displayName, true) : null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDialogTheme(R.style.AppDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.reply_citylist_dialog, container, false);
        ViewGroup content = (ViewGroup) view.findViewById(R.id.content_layout);
        inflater.inflate(R.layout.reply_dialog_paned, content);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.tooltip_getBetter);
        content.findViewById(R.id.done).setOnClickListener(new ReplyConfirmClickListener(this));
        content.findViewById(R.id.cancel).setOnClickListener(new ReplyCancelClickListener(this));
        this.checkBoxContainer = (ViewGroup) content.findViewById(R.id.lo_checkbox);
        NewsFeedController feedsManager = AppContext.getInstance().getFeedsManager();
        CityList cities = feedsManager.newsCityLoader.getCityFeed();
        // With no city feed, or an empty one, the dialog shows no check boxes and cityList stays
        // null.
        if (!(cities == null || cities.cities.isEmpty())) {
            this.cityList = cities;
            ViewGroup checkBoxes = this.checkBoxContainer;
            Set<String> cityIds = new HashSet<>();
            for (City city : cities.cities) {
                cityIds.add(city.cityId);
            }
            NewsFeedData feedData = feedsManager.getFeedData().value;
            // Cities that are already among the subscribed channels start out checked
            Set<String> checkedIds = new LinkedHashSet<>();
            if (feedData != null) {
                for (FeedType feedType : feedData.allChannels) {
                    // Channels are matched to cities by comparing the channel name with the city
                    // id.
                    if (cityIds.contains(feedType.name)) {
                        checkedIds.add(feedType.name);
                    }
                }
            }
            // The LinkedHashSet keeps channel order and drops duplicates, so each matching city
            // appears exactly once in initialCityIds.
            this.initialCityIds.addAll(checkedIds);
            for (City city : cities.cities) {
                boolean contains = checkedIds.contains(city.cityId);
                // Each check box is inflated without attaching and then added by hand, in city
                // list order.
                CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.reply_dialog_checkbox, checkBoxes, false);
                checkBoxes.addView(checkBox);
                checkBox.setText(city.displayName);
                checkBox.setChecked(contains);
                // The City tag lets the shared click listener find which city a box belongs to.
                checkBox.setTag(city);
                checkBox.setOnClickListener(this.checkBoxClickListener);
            }
            // Copied after the boxes are built, so the selection starts equal to the initial
            // state.
            this.selectedCityIds.addAll(this.initialCityIds);
        }
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Posted on every detach, after confirm or cancel alike, with null when no city is marked
        // as checked last.
        EventBus.post(new ScrollToCategoryEvent(this.lastCheckedCityId));
    }
}
