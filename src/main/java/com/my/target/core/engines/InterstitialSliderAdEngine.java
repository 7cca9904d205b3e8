/*
 * Shows an interstitial slider ad either in a dialog or in a full-screen activity and reports its
 * lifecycle to the ad's listener. showDialog or openActivity sets the opened flag and starts the
 * host, which then calls back onDialogCreated or onActivityCreate; both build a SliderPresenter
 * over the section and report onDisplay. Closing through dismiss ends in onDialogDismissed or
 * onActivityDestroy, which clear the flag, drop the banner bitmaps and report onDismiss. The
 * presenter, dialog and activity are held only weakly, so each use first checks that the reference
 * is still alive.
 */
package com.my.target.core.engines;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.PinkiePie;
import com.my.target.CallbackDialog;
import com.my.target.CallbackDialog.DialogCallback;
import com.my.target.DebugLog;
import com.my.target.ads.InterstitialSliderAd;
import com.my.target.ads.InterstitialSliderAd.InterstitialSliderAdListener;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetActivity.ActivityEngine;
import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.sections.SliderSection;
import com.my.target.core.presenters.SliderPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class InterstitialSliderAdEngine implements DialogCallback, ActivityEngine {
    final InterstitialSliderAd ad;
    /**
     * Banners whose playback stat has already been sent; nothing here clears it, so reopening the
     * same engine does not resend stats.
     */
    final ArrayList<Object> shownBanners;
    /**
     * Package-private so PresenterListener can reach the presenter; it is null before the host is
     * created and after it closes.
     */
    WeakReference<SliderPresenter> presenterRef;
    private WeakReference<CallbackDialog> dialogRef;
    private WeakReference<MyTargetActivity> activityRef;
    /**
     * Set as soon as a show is requested, before the host exists, and cleared by every close path,
     * so a second request in between is refused.
     */
    private boolean opened;
    private final SliderSection section;

    private InterstitialSliderAdEngine(InterstitialSliderAd ad, SliderSection section) {
        this.ad = ad;
        this.section = section;
        shownBanners = new ArrayList<>();
    }

    public static InterstitialSliderAdEngine create(InterstitialSliderAd ad, SliderSection sliderSection) {
        return new InterstitialSliderAdEngine(ad, sliderSection);
    }

    /**
     * Builds the presenter with the host layout's context and stretches its view over the whole
     * layout; since the engine keeps only a weak reference, the view tree owns the presenter.
     */
    private void attachPresenter(FrameLayout frameLayout) {
        final SliderPresenter sliderPresenter = SliderPresenter.create(frameLayout.getContext());
        this.presenterRef = new WeakReference<>(sliderPresenter);
        sliderPresenter.setListener(new PresenterListener(this));
        sliderPresenter.showSection(this.section);
        frameLayout.addView(sliderPresenter.getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // Drops the bitmaps of every banner so they can be reclaimed once the ad is closed.
    private void releaseImages() {
        for (BannerData banner : this.section.getBanners()) {
            for (ImageData image : banner.getLandscapeImages()) {
                image.setBitmap(null);
            }
            for (ImageData image : banner.getPortraitImages()) {
                image.setBitmap(null);
            }
        }
    }

    @Override
    public final void onDialogCreated(CallbackDialog callbackDialog, FrameLayout frameLayout) {
        this.dialogRef = new WeakReference<>(callbackDialog);
        // Full screen in the dialog is optional, while the activity path always hides the status
        // bar.
        if (this.ad.isHideStatusBarInDialog()) {
            callbackDialog.enableFullscreen();
        }
        attachPresenter(frameLayout);
        InterstitialSliderAdListener listener = this.ad.getListener();
        if (listener != null) {
            listener.onDisplay(this.ad);
        }
    }

    @Override
    public final void onDialogDismissed() {
        // Clearing the flag here is what lets showDialog succeed again after the user closes the
        // dialog.
        this.opened = false;
        releaseImages();
        this.presenterRef = null;
        this.dialogRef = null;
        InterstitialSliderAdListener listener = this.ad.getListener();
        if (listener != null) {
            listener.onDismiss(this.ad);
        }
    }

    /**
     * The activity is tried first: if it is still alive it is finished, and its onActivityDestroy
     * does the cleanup. Otherwise a live dialog is dismissed only if it is still showing.
     */
    public final void dismiss() {
        MyTargetActivity myTargetActivity = null;
        this.opened = false;
        if (this.activityRef != null) {
            myTargetActivity = this.activityRef.get();
        }
        if (myTargetActivity != null) {
            myTargetActivity.finish();
            return;
        }
        CallbackDialog callbackDialog = null;
        if (this.dialogRef != null) {
            callbackDialog = this.dialogRef.get();
        }
        if (callbackDialog != null && callbackDialog.isShowing()) {
            callbackDialog.dismiss();
        }
    }

    @Override
    public final void onActivityCreate(MyTargetActivity myTargetActivity, Intent intent, FrameLayout frameLayout) {
        this.activityRef = new WeakReference<>(myTargetActivity);
        myTargetActivity.setTheme(android.R.style.Theme_NoTitleBar);
        // Hides the status bar for the activity path.
        myTargetActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        attachPresenter(frameLayout);
        InterstitialSliderAdListener listener = this.ad.getListener();
        if (listener != null) {
            listener.onDisplay(this.ad);
        }
    }

    @Override
    public final boolean onActivityBackPressed() {
        return true;
    }

    @Override
    public final void onActivityPause() {
    }

    @Override
    public final void onActivityResume() {
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
    }

    @Override
    public final void onActivityDestroy() {
        // Same cleanup as the dialog path, but the activity reference is dropped instead of the
        // dialog one.
        this.opened = false;
        releaseImages();
        this.presenterRef = null;
        this.activityRef = null;
        InterstitialSliderAdListener listener = this.ad.getListener();
        if (listener != null) {
            listener.onDismiss(this.ad);
        }
    }

    @Override
    public final boolean onActivityOptionsItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public final void onActivityStart() {
    }

    @Override
    public final void onActivityStop() {
    }

    public final void openActivity(Context context) {
        if (this.opened) {
            DebugLog.info("Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
            return;
        }
        this.opened = true;
        // The intent carries no engine, so the activity finds it through this static field; a
        // later openActivity from another engine replaces it.
        MyTargetActivity.activityEngine = this;
        Intent intent = new Intent(context, MyTargetActivity.class);
        // Starting an activity from a non-Activity context such as an Application requires a new
        // task on Android.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void showDialog(Context context) {
        if (this.opened) {
            DebugLog.info("Unable to open Interstitial Ad twice, please dismiss currently showing ad first");
            return;
        }
        this.opened = true;
        CallbackDialog callbackDialog = null;
        if (this.dialogRef != null) {
            callbackDialog = this.dialogRef.get();
        }
        // A new dialog is created only when no earlier dialog is alive and showing; the engine
        // passes itself so the dialog can call onDialogCreated and onDialogDismissed.
        if (callbackDialog == null || !callbackDialog.isShowing()) {
            CallbackDialog.create(this, context);
            PinkiePie.DianePie();
        } else {
            DebugLog.debug("InterstitialSliderAdEngine.showDialog: dialog already showing");
        }
    }
}
