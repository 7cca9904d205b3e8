/*
 * Shows the personalized-ads consent page and reports the user's answer to the activity through
 * AdsChoiceListener. A pending flag kept in the GDPR preferences can be read and written
 * statically.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PersonalizedAdsFragment extends PageFragment {

    public PersonalizedAdsFragment() {
        super(PageType.PERSONALIZED_ADS);
    }

    /**
     * Returns false when the key was never written.
     */
    public static boolean isPersonalizedAdsPending() {
        return AppContext.getPreferences(PrefName.GDPR)
                .getBoolean("personalized_ads_pending", false);
    }

    public static void setPersonalizedAdsPending(boolean pending) {
        AppContext.getPreferences(PrefName.GDPR).edit()
                .putBoolean("personalized_ads_pending", pending).apply();
    }

    /**
     * Does nothing when detached; the activity must implement AdsChoiceListener.
     */
    final void notifyChoice(boolean accepted) {
        android.support.v4.app.FragmentActivity activity = getActivity();
        if (activity != null) {
            ((AdsChoiceListener) activity).onAdsChoice(accepted);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personalized_ads,
                parent, false);

        String locale = (AppContext.getNewsFacade()
                .getLocaleSettings()).locale;
        TextView dataCollectionInfo = (TextView) rootView
                .findViewById(R.id.data_collection_info);
        TextView accept = (TextView) rootView.findViewById(R.id.yes);

        // A null or legacy locale gets the old text with both buttons. Any other locale hides pins
        // and the no button, shows bottom_container and relabels accept as ads_apply.
        if (locale == null || LocaleChecks.isLegacyLocale(locale)) {
            dataCollectionInfo.setText(R.string.allow_personalized_ads_old);
        } else {
            rootView.findViewById(R.id.pins).setVisibility(View.GONE);
            dataCollectionInfo.setText(R.string.allow_personalized_ads);

            rootView.findViewById(R.id.no).setVisibility(View.GONE);
            rootView.findViewById(R.id.bottom_container).setVisibility(View.VISIBLE);
            accept.setText(R.string.ads_apply);
        }

        ThemeColors.tintView(accept);

        accept.setOnClickListener(new AcceptAdsListener(this));
        // The decline listener is attached even when the no button is gone, in which case it
        // cannot be tapped.
        rootView.findViewById(R.id.no)
                .setOnClickListener(new DeclineAdsListener(this));

        return rootView;
    }

}
