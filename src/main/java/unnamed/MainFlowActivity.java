/*
 * Runs the first-run onboarding flow. createNextFragment picks the next screen from stored flags
 * and the startup command. Each listener callback records the user's choice and then calls
 * showFragment(createNextFragment()), and a null screen ends the flow through finishQueued.
 * showFragment reports the step, then swaps the screen through FragmentNavigator2: with a
 * transition chosen from the current and next screens while resumed, otherwise without animation.
 * Legal web panels are pushed on top by MainFlowEventSubscriber and popped in onWebClosed, and the
 * back stack is saved in onSaveInstanceState for the navigator to restore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.opera.android.MiniActivity;

public abstract class MainFlowActivity extends IntentQueueActivity
    implements AdBlockListener, AdsChoiceListener, RetryListener, LanguageSelectionListener, TermsListener, WebHost, UpgradeHost
{
    /**
     * Null until the first screen is shown or a saved stack is restored.
     */
    FragmentNavigator2 navigator;

    /**
     * Legal panel fields. A non-null value marks a panel as already created, and onWebClosed
     * clears both fields.
     */
    WebFragment leftPanel;

    WebFragment rightPanel;

    /**
     * Set from the event bus by MainFlowEventSubscriber. A show-install mode forces the install
     * screen in createNextFragment.
     */
    static StartupTestCommand startupCommand;

    /**
     * True between onResume and onPause, and showFragment animates only while it is set.
     */
    private boolean resumed;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private final MainFlowEventSubscriber subscriber = new MainFlowEventSubscriber(this);

    /**
     * Posts a TimedStatus for each onboarding screen until the homepage is reached, and null means
     * the flow is done. Reporting stops only when this is not the first launch and
     * homepage_reached is set. Screens with no step, such as AdBlockFragment or WebFragment, post
     * nothing.
     */
    private static void trackFragment(Fragment fragment)
    {
        if (!AppInitializer.getSettingsManager().isFirstLaunch()
                && AppContext.getPrefs(PrefName.GENERAL).getBoolean("homepage_reached", false))
        {
            return;
        }

        TimedStatus result;

        if (fragment instanceof InstallFragment || fragment instanceof UpgradeFragment)
        {
            result = new TimedStatus(FirstRunStep.ZERO);
        }
        else if (fragment instanceof LanguageFragment)
        {
            result = new TimedStatus(FirstRunStep.ONE);
        }
        else if (fragment instanceof TermsFragment)
        {
            result = new TimedStatus(FirstRunStep.TWO);
        }
        else if (fragment instanceof PersonalizedAdsFragment)
        {
            // The personalized-ads screen reports stage three only when the region is unknown, the same
            // condition under which the terms screen precedes it; otherwise it reports
            // stage two.
            result = isRegionUnknown() ? new TimedStatus(FirstRunStep.THREE) : new TimedStatus(FirstRunStep.TWO);
        }
        else if (fragment == null)
        {
            // Reaching the end records homepage_reached. Together with a later non-first launch,
            // this stops all further reporting.
            result = new TimedStatus(FirstRunStep.FOUR);

            AppContext.getPrefs(PrefName.GENERAL)
                .edit()
                .putBoolean("homepage_reached", true)
                .apply();
        }
        else
        {
            return;
        }

        EventBus.post(result);
    }

    /**
     * A null screen finishes the flow, and the first non-null screen creates the navigator. Later
     * screens replace the top of the stack rather than growing it. The previous screen is popped
     * and the new one pushed, and the previous one is removed when the transition ends (through
     * AttachFragment), or at once when the activity is not resumed.
     */
    private void showFragment(Fragment fragment)
    {
        trackFragment(fragment);

        if (fragment == null)
        {
            finishQueued(false);
        }
        else
        {
            if (navigator == null)
            {
                navigator = new FragmentNavigator2(this, fragment);
            }
            else if (resumed)
            {
                Fragment current = navigator.currentFragment();

                boolean installStage = current instanceof InstallFragment || current instanceof UpgradeFragment;

                Transition transition = null;

                // For example, on a tablet going from InstallFragment to AdBlockFragment gives
                // ExpandedZoomTransition. From LanguageFragment to TermsFragment, on any device,
                // pairs a tail holder with a content holder.
                boolean isTablet = ViewAnimations.isTabletLayout(getResources());

                // Leaving the install or upgrade screen uses per-target animations on tablets
                // and the default one elsewhere.
                if (installStage)
                {
                    if (isTablet && !(fragment instanceof WebFragment))
                    {
                        if (fragment instanceof LanguageFragment)
                        {
                            transition = new TailZoomTransition();
                        }
                        else if (fragment instanceof AdBlockFragment)
                        {
                            transition = new ExpandedZoomTransition();
                        }
                        else if (fragment instanceof TermsFragment)
                        {
                            transition = new ContentZoomTransition();
                        }
                        else if (fragment instanceof PersonalizedAdsFragment)
                        {
                            transition = new CrossFadeTransition();
                        }
                    }
                    else
                    {
                        transition = new CrossFadeTransition();
                    }
                }
                else if (current instanceof LanguageFragment)
                {
                    if (fragment instanceof AdBlockFragment)
                    {
                        transition = new PairedTransition<>(TailTransitionHolder::new, ExpandedTransitionHolder::new);
                    }
                    else if (fragment instanceof TermsFragment)
                    {
                        transition = new PairedTransition<>(TailTransitionHolder::new, ContentTransition::new);
                    }
                    else if (fragment instanceof PersonalizedAdsFragment)
                    {
                        transition = new PairedTransition<>(TailTransitionHolder::new, ExtendedTransitionHolder::new);
                    }
                }
                else if (current instanceof TermsFragment)
                {
                    if (fragment instanceof AdBlockFragment)
                    {
                        transition = new PairedTransition<>(ContentTransition::new, ExpandedTransitionHolder::new);
                    }
                    else if (fragment instanceof PersonalizedAdsFragment)
                    {
                        transition = new PairedTransition<>(ContentTransition::new, ExtendedTransitionHolder::new);
                    }
                }
                else if (current instanceof PersonalizedAdsFragment && fragment instanceof AdBlockFragment)
                {
                    transition = new PairedTransition<>(ExtendedTransitionHolder::new, ExpandedTransitionHolder::new);
                }

                // Any pair not listed above, such as TermsFragment to LanguageFragment, falls back
                // to a cross-fade.
                if (transition == null)
                {
                    transition = new CrossFadeTransition();
                }

                Fragment previous = navigator.backStack.pop();

                navigator.backStack.push(fragment);

                // The new fragment is passed first and the previous one second. AttachFragment
                // removes the previous one whether the transition ends normally or is cancelled.
                navigator.transition(fragment, previous, transition, new AttachFragment(navigator, previous));
            }
            else
            {
                // When not resumed, the swap happens in one transaction with no animation.
                // commitAllowingStateLoss lets it run even after state has been saved.
                Fragment previous = navigator.backStack.pop();

                navigator.backStack.push(fragment);

                navigator.fragmentManager.beginTransaction()
                    .remove(previous)
                    .add(navigator.containerId, fragment)
                    .commitAllowingStateLoss();
            }
        }
    }

    /**
     * True only if the prompt was never marked shown and the A/B config enables ad-block
     * onboarding. When the config disables it, the shown flag is set here, so the prompt stays off
     * even if the config later changes.
     */
    public static boolean shouldShowAdblock()
    {
        boolean show = !AppContext.getPrefs(PrefName.GENERAL).getBoolean("adblock_shown", false);

        if (show && !AbTestingConfig.getInstance().isAdblockOnboarding())
        {
            setAdblockShown();

            show = false;
        }

        return show;
    }

    /**
     * Ensures the app context is initialized before the scheduler flag is read.
     */
    public static boolean isFeatureEnabled()
    {
        AppContext.ensureInitialized();

        return TaskScheduler.isEnabled(8332);
    }

    private static void setPersonalizedAds(boolean enable)
    {
        // Any explicit ad choice clears the requirement to show the personalized-ads screen again.
        PersonalizedAdsFragment.setPersonalizedAdsPending(false);

        // Stores the EnabledState ordinal, so reading the value back depends on the enum's order.
        AppInitializer.getSettingsManager()
            .setInt("personalized_ads",
                (enable ? EnabledState.ENABLED : EnabledState.DISABLED)
                    .ordinal());
    }

    static void acknowledgeAdblock()
    {
        setAdblockShown();
    }

    static void enablePersonalizedAds()
    {
        setPersonalizedAds(true);
    }

    /**
     * Records EULA and privacy acceptance, then calls AppInitializer.startLeanplum. The ads-choice
     * path, the terms path and the event subscriber all use it.
     */
    final void acceptEula()
    {
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);

        AppInitializer.startLeanplum(getApplication());
    }

    private static void setAdblockShown()
    {
        AppContext.getPrefs(PrefName.GENERAL)
            .edit()
            .putBoolean("adblock_shown", true)
            .apply();
    }

    private static Fragment createNextFragment()
    {
        Fragment fragment;

        // The install screen is forced when the startup command's mode is SHOW_INSTALL or
        // SHOW_INSTALL_AGAIN. Otherwise it shows until install_fragment_shown is set, which
        // onRetry does.
        boolean installStage = startupCommand == null
                || !(startupCommand.mode == StartupModes.SHOW_INSTALL || startupCommand.mode == StartupModes.SHOW_INSTALL_AGAIN)
                                                                           ? !AppInitializer.getSettingsManager().getBoolean("install_fragment_shown")
                                                                           : true;

        // Order sets the flow: install, unsupported, terms or personalized ads, pending personalized ads, ad-block, then
        // done (null).
        if (installStage)
        {
            fragment = new InstallFragment();
        }
        else if (!isFeatureEnabled())
        {
            fragment = new UpgradeFragment();
        }
        else if (!AppInitializer.getSettingsManager().getBoolean("eula_privacy_accepted"))
        {
            // For example, an unknown region with personalized ads not enabled gives
            // TermsFragment.newInstance(true). A known region goes straight to the
            // personalized-ads screen.
            if (isRegionUnknown())
            {
                fragment = TermsFragment.newInstance(isPersonalizedAdsUnset());
            }
            else
            {
                // The flag is raised before the fragment is built so the personalized-ads screen comes back
                // until a choice clears it.
                PersonalizedAdsFragment.setPersonalizedAdsPending(true);

                fragment = new PersonalizedAdsFragment();
            }
        }
        else if (PersonalizedAdsFragment.isPersonalizedAdsPending())
        {
            fragment = new PersonalizedAdsFragment();
        }
        else if (shouldShowAdblock())
        {
            fragment = new AdBlockFragment();
        }
        else
        {
            fragment = null;
        }

        return fragment;
    }

    /**
     * Unknown covers a missing region as well as one that RegionChecker flags.
     */
    private static boolean isRegionUnknown()
    {
        String region = ((RegionConfig) ConfigManager.getInstance().getRegionConfig()).region;

        return region == null || RegionChecker.isUnknown(region);
    }

    /**
     * True for any state other than ENABLED, including DISABLED, not only when no choice has been
     * made.
     */
    private static boolean isPersonalizedAdsUnset()
    {
        return AppInitializer.getSettingsManager().getPersonalizedAds() != EnabledState.ENABLED;
    }

    @Override
    public final void onQueuedIntent(Intent intent)
    {
        // Sends each queued intent on to MiniActivity, using this activity's base context.
        Context base = getBaseContext();

        AppContext.ensureInitialized();

        intent.setClass(base, MiniActivity.class);

        startActivity(intent);
    }

    @Override
    public final void finishQueued(boolean switchToBrowser)
    {
        // Reports the final step before the base class finishes the queue.
        trackFragment(null);

        super.finishQueued(switchToBrowser);
    }

    @Override
    public final void onAdsChoice(boolean enable)
    {
        // Every ads choice also accepts the EULA and clears the pending flag, so
        // createNextFragment moves past both the terms and the personalized-ads screens.
        acceptEula();

        setPersonalizedAds(enable);

        showFragment(createNextFragment());
    }

    @Override
    public final void onRetry()
    {
        EventBus.post(new TabInfo(EnumTwo.ZERO, "Install done"));

        // Marks install as shown, so createNextFragment moves on unless the startup command forces
        // install again.
        AppInitializer.getSettingsManager().setBoolean("install_fragment_shown", true);

        showFragment(createNextFragment());
    }

    @Override
    public final void onAdBlockChoice(boolean accept)
    {
        EventBus.post(new TabInfo(EnumTwo.ZERO, "Ad done"));

        // Marking the prompt as shown makes shouldShowAdblock return false, so createNextFragment
        // skips the ad-block screen.
        setAdblockShown();

        AppInitializer.getSettingsManager().setAdBlocking(accept);

        showFragment(createNextFragment());
    }

    @Override
    public final void onTermsAccepted()
    {
        acceptEula();

        // Without an enabled ad choice the personalized-ads screen is required again, so createNextFragment
        // shows it next.
        if (isPersonalizedAdsUnset())
        {
            PersonalizedAdsFragment.setPersonalizedAdsPending(true);
        }

        showFragment(createNextFragment());
    }

    @Override
    public final void onLanguageCommitted()
    {
        EventBus.post(new TabInfo(EnumTwo.ZERO, "Lang done"));

        LanguageChoiceStore.saveLanguageChoice(AnalyticsEvents.COMPLETED);

        UserAgentManager.forceUpdateUserAgentString();

        showFragment(createNextFragment());
    }

    @Override
    public final void onWebClosed()
    {
        leftPanel = null;

        rightPanel = null;

        // Pops the web panel on top, shows the screen it was hiding, and removes the popped panel
        // only after the cross-fade ends. This expects a panel to sit above a flow screen on the
        // stack.
        if (navigator != null)
        {
            Transition transition = new CrossFadeTransition();

            navigator.setTransition(transition);

            Fragment fragment = navigator.backStack.pop();
            Fragment next = navigator.backStack.peek();

            navigator.commit(navigator.fragmentManager.beginTransaction().show(next));

            transition.setFragments(next, fragment, new AttachAfterTransition(navigator, transition, fragment));
        }
    }

    @Override
    public final void onUpgradeFinished()
    {
        showFragment(createNextFragment());
    }

    @Override
    public void onBackPressed()
    {
        // A BackHandler screen gets the back press in place of the default handling.
        if (navigator.currentFragment() instanceof BackHandler)
        {
            ((BackHandler) navigator.currentFragment()).handleBackPress();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        Tracer tracer = AppContext.getTracer();

        // Begins the UI startup trace only if it is not already running, so it is not restarted.
        if (!tracer.hasTrace("startup#ui"))
        {
            tracer.begin("startup#ui");
        }

        AppStartup.start();
        // The deferred stage unpacks and loads the native library, which the install page waits for.
        AppStartup.startDeferred();

        super.onCreate(bundle);

        // When ScreenUtil.isSw58dp is false, the orientation is locked to portrait.
        if (!ScreenUtil.isSw58dp())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ThemeColors.applyTheme(this);

        EventBus.register(subscriber);

        // A protected intent can yield an action, which runs before any screen is chosen.
        Action action = ProtectedIntentHandler.handleProtectedIntent(getIntent());

        if (action != null)
        {
            action.execute();
        }

        // A saved bundle means the activity was recreated, so the navigator restores the saved
        // stack instead of a new screen being chosen.
        if (bundle != null)
        {
            setContentView(R.layout.main_flow_activity);

            navigator = new FragmentNavigator2(this, bundle);
        }
        else
        {
            Fragment fragment = createNextFragment();

            // With nothing left to show, the activity finishes without setting its content view.
            if (fragment == null)
            {
                finishQueued(false);
            }
            else
            {
                setContentView(R.layout.main_flow_activity);

                showFragment(fragment);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.unregister(subscriber);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // For a BackHandler screen the menu key is consumed, whatever onMenuPressed returns.
        if (keyCode == KeyEvent.KEYCODE_MENU && navigator.currentFragment() instanceof BackHandler)
        {
            ((BackHandler) navigator.currentFragment()).onMenuPressed();

            return true;
        }
        else
        {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Clearing resumed makes later screen changes swap without animation, and any running
        // transition is ended here.
        resumed = false;

        if (navigator != null)
        {
            navigator.cancelTransition();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (navigator != null)
        {
            int i = 0;

            // Iteration starts at the top, so the visible fragment is saved as f1, matching the
            // order restoreStack reads.
            for (Fragment f : navigator.backStack)
            {
                navigator.fragmentManager.putFragment(outState,
                    FragmentNavigator2.tagForIndex(++i), f);
            }
        }
    }
}
