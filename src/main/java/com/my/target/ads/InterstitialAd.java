package com.my.target.ads;

import android.content.Context;

import com.PinkiePie;
import com.my.target.DebugLog;
import com.my.target.ImageSectionFactory;
import com.my.target.ImageSectionFactoryListener;
import com.my.target.common.BaseAd;
import com.my.target.core.engines.AdEngine;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.sections.Section;

/**
 * Fullscreen ad.
 */
public final class InterstitialAd extends BaseAd {
    private final Context context;

    private AdEngine engine;
    private InterstitialAdListener listener;
    private boolean hideStatusBarInDialog = false;
    private boolean useExoPlayer = true;

    /**
     * Fullscreen ad listener.
     */
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd interstitialAd);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd interstitialAd);

        void onDisplay(InterstitialAd interstitialAd);

        void onDismiss(InterstitialAd interstitialAd);

        void onVideoCompleted(InterstitialAd interstitialAd);
    }

    /**
     * Create ad for given {@code slotId} and {@code context}.
     */
    public InterstitialAd(int slotId, Context context) {
        super(slotId, "fullscreen");
        this.context = context;
        DebugLog.log("InterstitialAd created. Version: 5.3.8");
    }

    /**
     * Turns a load result into exactly one listener callback, onNoAd or onLoad, and stores the
     * engine that show() will use.
     */
    final void handleResult(Section section, String error) {
        // With no listener the result is dropped and no engine is created, so a later show() only
        // logs "No ad".
        if (listener == null) {
            return;
        }

        // A null section and a section without a banner are both treated as no ad.
        Banner banner = section == null ? null : section.getBanner();
        if (banner == null) {
            // A null error still gives the listener a non-null reason.
            listener.onNoAd(error == null ? "no ad" : error, this);
            return;
        }

        // Replaces any engine from an earlier load without dismissing it.
        engine = AdEngine.create(this, banner, section);
        // AdEngine.create can return null for a banner it cannot build, and that is reported as
        // "no ad".
        if (engine == null) {
            listener.onNoAd("no ad", this);
        } else {
            listener.onLoad(this);
        }
    }

    /**
     * After this call, results from a load still in progress are ignored because the listener is
     * null.
     */
    public final void destroy() {
        if (engine != null) {
            engine.dismiss();
            engine = null;
        }
        listener = null;
    }

    /**
     * Unlike destroy(), this keeps the engine and listener, so show() can still reach the same
     * engine afterwards.
     */
    public final void dismiss() {
        if (engine != null) {
            engine.dismiss();
        }
    }

    /**
     * Returns listener for fullscreen ad.
     */
    public final InterstitialAdListener getListener() {
        return listener;
    }

    /**
     * Returns true if hide status bar while interstitial ad will be shown as dialog.
     * Else method returns false.
     */
    public final boolean isHideStatusBarInDialog() {
        return hideStatusBarInDialog;
    }

    /**
     * Get current ExoPlayer state.
     */
    public final boolean isUseExoPlayer() {
        return useExoPlayer;
    }

    /**
     * Loads ad.
     */
    public final void load() {
        // Every call starts a new request, and each result goes through handleResult.
        ImageSectionFactory.newFactory(adConfig)
                .setListener(new ImageSectionFactoryListener<Section>() {
                    @Override
                    public void onResult(Section section, String reason) {
                        handleResult(section, reason);
                    }
                })
                .load(context);
    }

    /**
     * Sets the bid id to load the ad from.
     */
    public final void loadFromBid(final String bid) {
        adConfig.setBidId(bid);
        PinkiePie.DianePie();
    }

    /**
     * If is set to {@code true} status bar will be hiding in dialog else not.
     */
    public final void setHideStatusBarInDialog(boolean hideStatusBarInDialog) {
        this.hideStatusBarInDialog = hideStatusBarInDialog;
    }

    /**
     * Set listener to track interstitial ad life.
     */
    public final void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows loaded ad.
     */
    public final void show() {
        // show() does nothing until a load has reported onLoad and left an engine in place.
        if (engine == null) {
            DebugLog.log("InterstitialAd.show: No ad");
            return;
        }

        engine.show(context);
    }

    public final void showDialog() {
        if (this.engine == null) {
            DebugLog.log("InterstitialAd.showDialog: No ad");
            return;
        }

        AdEngine engine = this.engine;
        Context context = this.context;
        PinkiePie.DianePie();
    }

    /**
     * Sets whether the interstitial ad player uses ExoPlayer.
     *
     * @param useExoPlayer if true uses the ExoPlayer
     */
    public final void useExoPlayer(boolean useExoPlayer) {
        this.useExoPlayer = useExoPlayer;
    }
}
