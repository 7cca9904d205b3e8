/*
 * Shows a one-page dialog that offers to follow one city's news feed, and stores the city id, name
 * and logo URL in the fragment arguments. onCreate reads these three values back, from the saved
 * state when there is one and from the arguments otherwise, and onSaveInstanceState writes them
 * under the same keys. The positive button adds the city to the session and posts a source change
 * before it closes the dialog, while skip only closes it. Each start of the dialog also records
 * the city as prompted.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.AsyncImageView;

import java.util.Collections;

/**
 * Dialog that offers to follow the news feed of a specific city.
 */
public final class CityInfoDialog extends ListenableDialogFragment {

    String cityId;
    String cityName;
    private String logoUrl;

    public static CityInfoDialog newInstance(String cityId, String cityName, String logoUrl) {
        Bundle args = new Bundle();
        args.putString("city_id", cityId);
        args.putString("city_name", cityName);
        args.putString("logo_url", logoUrl);

        CityInfoDialog fragment = new CityInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setTitle(R.string.weather_dialog_title);
        // A saved state holds the same three keys that onSaveInstanceState wrote, so it replaces
        // the arguments after recreation. The key strings must match in all three methods, or a
        // value reads back as null.
        Bundle args = savedState == null ? getArguments() : savedState;
        cityId = args.getString("city_id");
        cityName = args.getString("city_name");
        logoUrl = args.getString("logo_url");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("city_id", cityId);
        outState.putString("city_name", cityName);
        outState.putString("logo_url", logoUrl);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View rootView = inflater.inflate(R.layout.multi_page_dialog, container, false);
        ViewGroup content = (ViewGroup) rootView.findViewById(R.id.pager);
        inflater.inflate(R.layout.dialog_news_liststyle_page_city_info, content);
        // The shell layout is built for several pages, but only one page is put into the pager, so
        // its page indicator is hidden.
        rootView.findViewById(R.id.metro_buttons_indicator).setVisibility(View.GONE);
        AsyncImageView weatherLogo = (AsyncImageView) content.findViewById(R.id.image_weather);
        weatherLogo.loadImage(logoUrl, 0);
        // The loaded logo is tinted with the theme's light hint color so that it matches the
        // dialog text.
        weatherLogo.setColorFilter(ColorCompat.getColor(content.getContext(), R.color.theme_hint_light));
        ((TextView) content.findViewById(R.id.title_weather)).setText(
                content.getResources().getString(R.string.weather_info_title, cityName));
        ((TextView) content.findViewById(R.id.message)).setText(
                content.getResources().getString(R.string.weather_info_subtitle, cityName));
        content.findViewById(R.id.button_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both the id and the name are needed to build the FeedType. If either one is null
                // or empty, nothing is changed, but the dialog is still dismissed below.
                if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(cityName)) {
                    // The third argument is true here, and the same city id is passed with true in
                    // the NewsSourceChange below.
                    FeedType city = new FeedType(cityId, cityName, true);
                    AppContext.getComponent().getSession()
                            .updateCities(Collections.emptyList(), Collections.singletonList(city));
                    EventBus.post(new NewsSourceChange(NewsSource2.NewsFeed, cityId, true));
                }
                // This runs on every path, so a tap always closes the dialog, whether or not a
                // city was added.
                dismiss();
            }
        });
        content.findViewById(R.id.button_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // This runs on each onStart, so a dialog that is shown again records the same city id
        // again. An empty id is never recorded.
        if (!TextUtils.isEmpty(cityId)) {
            NewsFeedPrefs prefs = AppContext.getComponent().getSession().newsFeedPrefs;
            NewsFeedPrefs.addPromptedCities(Collections.singletonList(cityId));
        }
    }
}
