/*
 * Routes taps on the settings screen's navigation rows by view id. Most ids open a page through
 * SettingsFragment.showFragment. The four legal rows wrap LegalDocumentFragment arguments in a
 * SettingsContainerFragment, and the language row opens a RadioChoiceDialog on the owning
 * fragment's context. SettingsFragment creates one instance and assigns it to every such row, so a
 * new row needs both its wiring there and a case here.
 */
package unnamed;

import android.view.View;

final class SettingsClickListener extends ThrottledClickListener {
    final SettingsFragment fragment;

    private SettingsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    /**
     * The byte is ignored; this constructor only exposes the private one within the package.
     */
    SettingsClickListener(SettingsFragment settingsFragment, byte b) {
        this(settingsFragment);
    }

    @Override
    public final void onThrottledClick(View view) {
        switch (view.getId()) {
            case R.id.account_button:
                SettingsFragment.showFragment(new AccountFragment());
                return;
            case R.id.settings_advanced_button:
                SettingsFragment.showFragment(new AdvancedFragment());
                return;
            case R.id.settings_article_button:
                SettingsFragment.showFragment(new ArticleDisplayFragment());
                return;
            case R.id.settings_data_savings_button:
                SettingsFragment.showFragment(new DataSavingsFragment());
                // Data savings is the one case that also records an analytics event.
                AnalyticsTracker.getInstance().track(TrackedFeature.DATA_SAVINGS_OVERVIEW);
                return;
            case R.id.settings_eula_button:
                SettingsFragment.showFragment(SettingsContainerFragment.newInstance(LegalDocumentFragment.eulaArguments(true)));
                return;
            case R.id.settings_language_button:
                new RadioChoiceDialog(this.fragment.getContext()).bindPresenter();
                return;
            case R.id.settings_privacy_button:
                SettingsFragment.showFragment(new PrivacyFragment());
                return;
            case R.id.settings_privacy_button_legal_text:
                SettingsFragment.showFragment(SettingsContainerFragment.newInstance(LegalDocumentFragment.privacyArguments(true)));
                return;
            case R.id.settings_third_party_button:
                SettingsFragment.showFragment(SettingsContainerFragment.newInstance(LegalDocumentFragment.thirdPartyArguments()));
                return;
            case R.id.settings_tos_button:
                SettingsFragment.showFragment(SettingsContainerFragment.newInstance(LegalDocumentFragment.termsArguments()));
                return;
            // Ids without a case are ignored.
            default:
                return;
        }
    }
}
