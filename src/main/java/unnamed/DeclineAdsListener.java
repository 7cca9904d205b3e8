/*
 * Click handler that reports a refusal, as false, to its PersonalizedAdsFragment, which passes it
 * on to the activity.
 */
package unnamed;

import android.view.View;

final class DeclineAdsListener implements View.OnClickListener {
    private final PersonalizedAdsFragment fragment;

    DeclineAdsListener(PersonalizedAdsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.notifyChoice(false);
    }
}
