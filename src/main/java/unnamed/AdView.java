/*
 * Abstract view that runs a multi-screen ad reporting flow. The navigator callbacks move through a
 * tree of AdInfo screens, record each step as a string in the ReportJournal along with each chosen
 * option ID, and ask subclasses to render screens through the abstract show and dismiss methods.
 * start() must run before any navigator callback or flushJourney, since it creates the journal
 * they all write to. flushJourney sends the recorded journey to the AdPlacement logger and then
 * empties it, so each log call carries only the steps since the last flush.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public abstract class AdView extends FrameLayout {
    /**
     * Optional observer of flow start, screen changes and visibility; every use of it is
     * null-checked.
     */
    public ClickData listener;

    public boolean finished;
    final String placementId;
    final AdConfig presenter;
    final AdCallback reportingListener;
    private final AdPlacement logger;
    ReportJournal journal;
    /**
     * Nesting level of the current screen, raised on each action or item click and lowered on
     * close; it is appended to journey entries as key_depth.
     */
    int depth = 0;
    AdAction currentScreen = AdAction.NONE;
    /**
     * Screen being shown; null means the top-level options, which makes a close collapse the view
     * instead of going back.
     */
    AdInfo currentAd = null;
    protected final AdViewListener navigator = new AdViewListener() {
        @Override
        public final void onClose() {
            if (currentAd == null) {
                onExpandChange(false);
            } else {
                depth--;
                // With no further screen linked, closing restarts at the main options and logs
                // another start entry.
                if (currentAd.next == null) {
                    startFlow();
                } else {
                    currentAd = currentAd.next;
                    journal.journey.add(currentScreen.key + "_" + depth);
                    showActionOptions(currentAd, currentScreen);
                }
            }
        }

        @Override
        public final void onItemClick(AdInfo adInfo) {
            depth++;
            ReportJournal reportJournal = journal;
            int id = adInfo.id;
            reportJournal.selectedOptions.add(String.valueOf(id));
            // A leaf option ends the flow: it is recorded as key_end and confirmed, and it is
            // flushed at once only when the view is inline.
            if (adInfo.children.isEmpty()) {
                journal.journey.add(currentScreen.key + "_end");
                showConfirmation(adInfo, currentScreen);
                if (isInline()) {
                    flushJourney();
                }
                if (listener != null) {
                    AdView.this.listener.onScreenChanged(adInfo, AdView.this.currentScreen);
                    return;
                }
                return;
            }
            currentAd = adInfo;
            journal.journey.add(currentScreen.key + "_" + depth);
            showActionOptions(adInfo, currentScreen);
        }

        @Override
        public final void onAction(AdAction adAction) {
            depth++;
            currentScreen = adAction;
            // Only HIDE picks the hide screen; every other action uses the main screen.
            AdInfo screen = currentScreen == AdAction.HIDE ? AdStrings.getHideScreen(getContext()) : AdStrings.getMainScreen(getContext());
            currentAd = screen;
            journal.journey.add(currentScreen.key + "_" + depth);
            showActionOptions(screen, currentScreen);
        }

        @Override
        public final void onExpandChange(boolean expanded) {
            dismiss();
            if (presenter != null) {
                // Resuming with true tells the presenter that closing the ad also finishes its
                // activity.
                presenter.onResume(true);
            }
            if (listener != null) {
                AdView.this.listener.onVisibilityChanged(expanded);
            }
            // Collapsing ends the session, so the journey is logged; expanding keeps recording.
            if (!expanded) {
                flushJourney();
            }
        }

        @Override
        public final void onShown() {
            if (reportingListener != null) {
                reportingListener.onAction("com.facebook.ads.adreporting.FINISH_AD_REPORTING_FLOW");
            }
        }

        @Override
        public final void onHidden() {
            if (!TextUtils.isEmpty(AdStrings.getManagePreferencesUrl(getContext()))) {
                new ActivityLauncher();
                ActivityLauncher.launchUrl(getContext(), Uri.parse(AdStrings.getManagePreferencesUrl(getContext())), placementId);
            }
            // Recorded but not flushed; it goes out with the next flush.
            journal.journey.add("manage_ad_preferences");
        }

        @Override
        public final void onAdChoicesClick() {
            dismiss();
            if (presenter != null) {
                presenter.onResume(true);
            }
            if (!TextUtils.isEmpty(AdStrings.getWhyAmISeeingUrl(getContext()))) {
                new ActivityLauncher();
                ActivityLauncher.launchUrl(getContext(), Uri.parse(AdStrings.getWhyAmISeeingUrl(getContext())), placementId);
            }
            journal.journey.add("why_am_i_seeing_this");
            flushJourney();
        }
    };

    public AdView(Context context, AdPlacement adPlacement, String placementId) {
        this(context, adPlacement, placementId, null, null);
    }

    public AdView(Context context, AdPlacement adPlacement, String placementId, AdConfig presenter, AdCallback reportingListener) {
        super(context);
        this.logger = adPlacement;
        this.presenter = presenter;
        this.reportingListener = reportingListener;
        this.placementId = placementId;
    }

    public final void start() {
        // A fresh journal on each start, so a restarted flow does not carry unflushed steps from
        // an earlier one.
        journal = new ReportJournal();
        if (presenter != null) {
            // The presenter is paused as visible while the flow overlays the ad.
            presenter.onPause(true);
        }
        startFlow();
        if (listener != null) {
            listener.onFinished();
        }
    }

    abstract void showActionOptions(AdInfo adInfo, AdAction adAction);

    public final void flushJourney() {
        // Nothing is logged when both lists are empty; for example, journey [start, <key>_1] with
        // options [7] logs those two JSON arrays and then clears both.
        if (!(journal.journey.isEmpty() && journal.selectedOptions.isEmpty())) {
            ReportJournal reportJournal = journal;
            Map<String, String> map = new HashMap<>();
            map.put("user_journey", new JSONArray(reportJournal.journey).toString());
            map.put("options_selected", new JSONArray(reportJournal.selectedOptions).toString());
            logger.logJourney(placementId, map);
            ReportJournal clearedJournal = journal;
            clearedJournal.journey.clear();
            clearedJournal.selectedOptions.clear();
        }
    }

    abstract void showConfirmation(AdInfo adInfo, AdAction adAction);

    abstract void dismiss();

    abstract void showMainOptions();

    /** An inline view logs the journey as soon as an option ends the flow; others log on collapse. */
    boolean isInline() {
        return false;
    }

    private void startFlow() {
        currentAd = null;
        journal.journey.add("start");
        showMainOptions();
    }
}
