/*
 * Base container for a native ad. It reports clicks and impressions to tracker URLs, opens the
 * click destination, and notifies a NativeAdListener. Setters supply the trackers, click URL,
 * click type, ad container, clickable views and listeners. initialize then starts visibility
 * tracking of the container and attaches click and touch handlers. Touch-up coordinates recorded
 * in onTouch are later filled into click tracker URLs. Subclasses supply the content view, may
 * handle impressions themselves, and clean up their container in unregister.
 */
package com.opera.ad.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.ad.AdBrowser;
import com.opera.ad.AdClickType;
import com.opera.ad.AdOperationType;
import com.opera.ad.NativeAd;
import com.opera.ad.RequestHelper;
import com.opera.ad.entity.AdTracker;
import com.opera.ad.entity.Macros;
import com.opera.ad.listener.ApkDownloadListener;
import com.opera.ad.listener.NativeAdListener;
import com.opera.ad.manager.AdResourceManager;
import com.opera.ad.util.AdStorage;
import com.opera.ad.util.ErrorReporter;
import com.opera.ad.util.MacroTemplate;
import com.opera.ad.util.MarketUtils;
import com.opera.ad.visibility.VisibilityListener;
import com.opera.ad.visibility.VisibilityTracker;

import java.util.List;


import unnamed.ViewUtils4;

/**
 * Component for the container of a native ad.
 */
public abstract class NativeAdView extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, VisibilityListener {

    protected Context mContext;
    private VisibilityTracker mVisibilityTracker;
    private List<AdTracker> mAdTrackersList;
    private View mAdContainer;
    /**
     * Coordinates of the last ACTION_UP, relative to the touched view, used in click macros; both
     * are 0 until the first touch.
     */
    public double mYPosition;
    public double mXPosition;
    private String mClickUrl;
    private AdClickType mAdClickType;
    private NativeAdListener mAdEventListener;
    private TouchUpListener mTouchUpListener;
    private List<View> mClickableViews;
    private NativeAd mNativeAd;
    protected View mContentView;
    /**
     * Browser opened or created by a click; unregister closes it.
     */
    private AdBrowser mBrowser;
    private ApkDownloadListener mApkDownloadListener;

    public NativeAdView(Context context) {
        this(context, null);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getContentView is called here, inside the superclass constructor chain and before subclass
     * field initializers run. The touch listener is set at once; click handling waits for
     * initialize.
     */
    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mContentView = getContentView();
        mVisibilityTracker = new VisibilityTracker(mContext);
        mVisibilityTracker.setVisibilityListener(this);
        mContentView.setOnTouchListener(this);
    }

    protected abstract View getContentView();

    /**
     * Call after setAdContainer and setClickableViews, because both are read here; a container set
     * later is not tracked.
     */
    public void initialize() {
        if (mAdContainer != null) {
            mVisibilityTracker.trackView(mAdContainer);
        }

        mContentView.setOnClickListener(this);
        mContentView.setOnTouchListener(this);

        setClickListenerForClickableViews();
    }

    /**
     * Skips null entries. Every clickable view gets both listeners, so its touch position is
     * recorded before its click.
     */
    private void setClickListenerForClickableViews() {
        if (mClickableViews != null && !mClickableViews.isEmpty()) {
            for (View view : mClickableViews) {
                if (view != null) {
                    view.setOnClickListener(this);
                    view.setOnTouchListener(this);
                }
            }
        }
    }

    /**
     * Trackers are reported first; then the click URL is resolved and routed by click type. Any
     * exception during routing is reported and swallowed. A null click type matches no branch, so
     * only tracking happens.
     */
    @Override
    public void onClick(View v) {
        reportClick();

        try {
            String clickUrl = AdResourceManager.getInstance().resolveUrl(mClickUrl);
            if (mAdClickType == AdClickType.WEBPAGE) {
                // When this view is attached, the ad browser is used. Otherwise an external view
                // activity is started in a new task, which that flag allows from a non-activity
                // context.
                if (ViewUtils4.isAttachedToWindow(this)) {
                    this.mBrowser = AdBrowser.open(mContext, clickUrl, this);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(clickUrl));
                    mContext.startActivity(intent);
                }
            } else if (mAdClickType == AdClickType.MARKET) {
                // A market URL opens the store app only when the store is installed. Otherwise the
                // URL loads in an ad browser, reusing an existing one.
                if (MarketUtils.isMarketUrl(clickUrl) && AdStorage.isMarketInstalled(mContext)) {
                    MarketUtils.openMarket(mContext, clickUrl);
                } else {
                    if (mBrowser == null) {
                        mBrowser = new AdBrowser(mContext);
                    }
                    mBrowser.setUrl(clickUrl);
                }
            } else if (mAdClickType == AdClickType.DOWNLOAD) {
                // The app's download listener gets the first chance. If it returns false, or there
                // is no listener, AdStorage downloads the file using the ad title.
                boolean downloadApk = false;
                if (mApkDownloadListener != null) {
                    downloadApk = mApkDownloadListener.downloadApk(clickUrl);
                }
                if (!downloadApk) {
                    AdStorage.downloadApk(clickUrl, mNativeAd.getTitle());
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Return true when the subclass reports the impression itself; return false to let
     * onVisibilityChanged schedule reportImpression.
     */
    protected abstract boolean handleImpression();

    @Override
    public void onVisibilityChanged(List<View> visibleViews) {
        // The container is untracked after its first visible report, so each initialize schedules
        // at most one impression.
        if (mAdContainer != null && visibleViews.contains(mAdContainer)) {
            if (!handleImpression()) {
                // Posted on the container with a 1000 ms delay. Nothing cancels it, so it fires
                // even if the view leaves the screen within that second.
                mAdContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportImpression();
                    }
                }, 1_000);
            }
            mVisibilityTracker.untrackView(mAdContainer);
        }
    }

    /**
     * Returns false so the event goes on to click handling. ACTION_UP arrives before onClick, so
     * reportClick uses the coordinates stored here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mXPosition = motionEvent.getX();
            mYPosition = motionEvent.getY();

            if (mTouchUpListener != null) {
                mTouchUpListener.onTouchUp();
            }
        }
        return false;
    }

    /**
     * Handles each Click tracker that has URLs. For each URL, macros are replaced with this view's
     * height and width and the last touch point, the URL is resolved, and it is sent if not empty;
     * if resolution throws, the unresolved expanded URL is still sent. The listener is notified
     * once per such tracker, so two Click trackers give two onAdClicked calls, and none is given
     * when no tracker has URLs.
     */
    public void reportClick() {
        if (mAdTrackersList != null && !mAdTrackersList.isEmpty()) {
            for (AdTracker adTracker : mAdTrackersList) {
                if (adTracker.type == AdOperationType.Click) {
                    List<String> trackerList = adTracker.urls;
                    if (trackerList != null && !trackerList.isEmpty()) {

                        RequestHelper requestHelper = new RequestHelper();

                        for (String url : trackerList) {
                            // For example, a tap at (40, 120) on a view 300 wide and 250 high
                            // builds Macros(250, 300, 40.0, 120.0).
                            String expandedUrl = MacroTemplate.expandMacros(url,
                                    new Macros(getHeight(), getWidth(), mXPosition, mYPosition));
                            try {
                                expandedUrl = AdResourceManager.getInstance().resolveUrl(expandedUrl);
                            } catch (Exception e) {
                                ErrorReporter.report(e);
                            }
                            if (!TextUtils.isEmpty(expandedUrl)) {
                                requestHelper.report(expandedUrl, AdOperationType.Click);
                            }
                        }

                        //Then listener
                        if (mAdEventListener != null) {
                            // Notify this event when listener is already set
                            mAdEventListener.onAdClicked(mNativeAd);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends Impression tracker URLs as given, with no macro expansion or resolution, and calls
     * onAdShown once per Impression tracker that has URLs.
     */
    protected void reportImpression() {
        if (mAdTrackersList != null && !mAdTrackersList.isEmpty()) {
            for (AdTracker adTracker : mAdTrackersList) {
                if (adTracker.type == AdOperationType.Impression) {
                    List<String> trackerList = adTracker.urls;
                    if (trackerList != null && !trackerList.isEmpty()) {

                        RequestHelper requestHelper = new RequestHelper();

                        for (String url : trackerList) {
                            requestHelper.report(url, AdOperationType.Impression);
                        }

                        //Then listener。
                        if (mAdEventListener != null) {
                            // Notify this event when listener is already set
                            mAdEventListener.onAdShown(mNativeAd);
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops visibility tracking, closes any open browser, lets the subclass clean up, then clears
     * the content view's listeners; clickable views keep theirs.
     */
    public void unregister() {
        mVisibilityTracker.clear();
        if (mBrowser != null) {
            mBrowser.close();
            mBrowser = null;
        }
        unregisterForContainer();
        mContentView.setOnClickListener(null);
        mContentView.setOnTouchListener(null);
    }

    /**
     * Called from unregister before the content view's listeners are cleared.
     */
    protected abstract void unregisterForContainer();

    public void destroy() {

    }

    /**
     * Invoked on every ACTION_UP, after the coordinates are stored.
     */
    protected void setTouchUpListener(TouchUpListener touchUpListener) {
        mTouchUpListener = touchUpListener;
    }

    public void setNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
    }

    public void setClickableViews(List<View> clickableViews) {
        mClickableViews = clickableViews;
    }

    public void setAdEventListener(NativeAdListener adEventListener) {
        mAdEventListener = adEventListener;
    }

    public void setAdClickType(AdClickType adClickType) {
        mAdClickType = adClickType;
    }

    public void setClickUrl(String clickUrl) {
        mClickUrl = clickUrl;
    }

    public void setAdTrackersList(List<AdTracker> adTrackersList) {
        mAdTrackersList = adTrackersList;
    }

    public void setAdContainer(View adContainer) {
        mAdContainer = adContainer;
    }

    public void setApkDownloadListener(ApkDownloadListener apkDownloadListener) {
        mApkDownloadListener = apkDownloadListener;
    }
}
