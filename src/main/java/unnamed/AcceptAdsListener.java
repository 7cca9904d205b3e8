/*
 * Click handler that reports acceptance, as true, to its PersonalizedAdsFragment, which passes it
 * on to the activity.
 */
package unnamed;

import android.view.View;

final class AcceptAdsListener implements View.OnClickListener {
    private final PersonalizedAdsFragment fragment;

    AcceptAdsListener(PersonalizedAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.notifyChoice(true);
    }
}
