/*
 * Event-bus handlers registered by MainFlowActivity for its lifetime. A DismissIntroCommand marks
 * the theme popup, language, ad-block, EULA and personalized ads as done, so createNextFragment
 * afterwards skips those screens. A StartupTestCommand is kept statically for the install-stage
 * check. The two search-ready events each create a legal web panel once and push it when a
 * navigator exists.
 */
package unnamed;

import com.opera.android.settings.ThemeChooserPopup;

final class MainFlowEventSubscriber
{
    final MainFlowActivity activity;

    MainFlowEventSubscriber(MainFlowActivity activity)
    {
        this.activity = activity;
    }

    @EventHandler
    public final void onThemeChosen(DismissIntroCommand event)
    {
        ThemeChooserPopup.markPopupShown();

        LanguageChoiceStore.saveLanguageChoice(AnalyticsEvents.COMPLETED);

        MainFlowActivity.acknowledgeAdblock();

        activity.acceptEula();

        MainFlowActivity.enablePersonalizedAds();
    }

    @EventHandler
    public final void onLastEventChanged(StartupTestCommand event)
    {
        // The newest command replaces any earlier one and is read on the next createNextFragment
        // call.
        MainFlowActivity.startupCommand = event;
    }

    @EventHandler
    public final void onFirstSearchReady(FirstSearchReadyEvent event)
    {
        // Each legal panel is created once; it is pushed only when a navigator exists, and
        // onWebClosed clears both fields so they can come back.
        if (activity.leftPanel == null)
        {
            activity.leftPanel = WebFragment.newInstance(LegalDocumentFragment.eulaArguments(false));

            if (activity.navigator != null)
            {
                activity.navigator.push(activity.leftPanel, new CrossFadeTransition());
            }
        }
    }

    @EventHandler
    public final void onSecondSearchReady(SecondSearchReadyEvent event)
    {
        if (activity.rightPanel == null)
        {
            // Works like the first panel, but with privacy arguments stored in rightPanel. push
            // hides the screen below and grows the stack by one.
            activity.rightPanel = WebFragment.newInstance(LegalDocumentFragment.privacyArguments(false));

            if (activity.navigator != null)
            {
                activity.navigator.push(activity.rightPanel, new CrossFadeTransition());
            }
        }
    }
}
