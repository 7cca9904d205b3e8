/*
 * Bus subscriber the language fragment registers while its view exists. A DefaultLocalizer event
 * shows an error toast, stops loading and makes the next spinner tap re-run initialisation.
 * LanguageChangedEvent marks setup as pending and starts it, and PluralRulesBase clears the mark
 * and commits.
 */
package unnamed;

import android.widget.Toast;

final class LanguageEventListener {
    final LanguageFragment fragment;

    LanguageEventListener(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onLanguageFailed(DefaultLocalizer event) {
        EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "Lang fail"));
        Toast.makeText(fragment.getContext(), R.string.install_failed,
                Toast.LENGTH_LONG).show();
        fragment.setLoading(false, true);
        fragment.useDefaultLanguage = true;
    }

    @Subscribe
    public void onLanguageRequested(LanguageChangedEvent event) {
        fragment.waitingForLangReady = true;
        fragment.initLanguage();
    }

    @Subscribe
    public void onLanguageReady(PluralRulesBase event) {
        EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "Lang ready"));
        fragment.waitingForLangReady = false;
        fragment.commitLanguage();
    }
}
