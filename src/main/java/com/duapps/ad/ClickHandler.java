/*
 * Base for ad click handling: it opens an ad's link in a browser, in the ad's own app or in the
 * Play Store app, and reports tracking events around each attempt. openBrowserOrStore and
 * openPlayStore each claim the volatile launching flag, so a second call is ignored while one is
 * under way. Each resets the flag before handing over to the other as a fallback. The busy flag is
 * guarded by the instance lock. onStart lazily builds one HTTP client that is shared by every
 * handler.
 */
package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public abstract class ClickHandler implements Handler.Callback {

    /**
     * Shared by every instance; it is created on the first onStart call and reused afterwards.
     */
    private static DefaultHttpClient httpClient;
    static final String tag = ClickHandler.class.getSimpleName();
    public DuClickCallback clickCallback;
    Context context;
    /**
     * Set when a launch begins and tested on entry to both open methods; a fallback resets it
     * before calling the other method so that call can proceed.
     */
    protected volatile boolean launching;
    protected Handler handler;
    /**
     * Read and written only through the synchronized setBusy, isBusy and clearBusy.
     */
    private boolean busy;
    /**
     * Passed to AdTracker.trackClickStart; it stays empty unless a subclass assigns it.
     */
    protected String channel = "";

    ClickHandler(Context context) {
        this.context = context;
        // Handler(Callback) binds to the current thread's Looper and throws without one, so
        // handler stays null on threads that have no Looper.
        if (Looper.myLooper() != null) {
            handler = new Handler(this);
        }
    }

    /**
     * Synchronized on the class so concurrent first calls build only one client. Settings are a 10
     * s connect timeout, a 4 s socket read timeout, up to 10 redirects, compatibility cookies, the
     * SDK user agent, and 3 retries that include requests already sent. The thread-safe connection
     * manager lets the shared client serve several threads.
     */
    synchronized static DefaultHttpClient onStart() {
        if (httpClient != null) {
            return httpClient;
        }

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        ThreadSafeClientConnManager threadSafeClientConnManager = new ThreadSafeClientConnManager(basicHttpParams, schemeRegistry);
        httpClient = new DefaultHttpClient(threadSafeClientConnManager, basicHttpParams);
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), 4000);
        httpClient.getParams().setIntParameter("http.protocol.max-redirects", 10);
        HttpClientParams.setCookiePolicy(httpClient.getParams(), "compatibility");
        HttpProtocolParams.setUserAgent(httpClient.getParams(), AdSettings.userAgent);
        httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
        return httpClient;
    }

    public static boolean isPlayStoreUrl(String url) {
        return url != null && url.trim().length() != 0 && (url.startsWith("http://market.android.com") || url.startsWith("https://market.android.com") || url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com") || url.startsWith("market://"));
    }

    public final synchronized void clearBusy() {
        busy = false;
    }
    /**
     * Same behaviour as openBrowserOrStore.
     */
    protected final void launchUrl(AdInfo adInfo, String url) {
        openBrowserOrStore(adInfo, url);
    }
    /**
     * Resolves a VIEW intent for url and picks its package in this order: the ad's targetPackage
     * for a download ad, then the first resolved activity whose package is a known browser, then
     * the first resolved activity. A null url only reports "tct". When nothing resolves, a
     * download ad with a non-store url retries through openPlayStore; otherwise an error is logged
     * and "tct" is reported.
     */
    protected final void openBrowserOrStore(AdInfo adInfo, String url) {
        if (!launching) {
            launching = true;
            AdTracker.trackClickStart(context, adInfo, channel);
            if (url == null) {
                EventReporter.reportEvent(context, "tct", adInfo);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // Needed to start an activity from a Context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageManager packageManager = context.getPackageManager();
                // resolveActivity returns null when no activity handles the intent, which selects
                // the fallback branches below.
                ResolveInfo defaultActivity = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (defaultActivity != null) {
                    new StringBuilder("defaultInfo.activityInfo.packageName : ").append(defaultActivity.activityInfo.packageName);
                    List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    Iterator<ResolveInfo> activityIterator = queryIntentActivities.iterator();
                    // Stays null if no resolved activity matches, in which case the first resolved
                    // activity is used.
                    String chosenPackage = null;
                    // prefer the ad's own app, then the first known browser
                    activities:
                    while (true) {
                        if (!activityIterator.hasNext()) {
                            break;
                        }
                        String packageName = activityIterator.next().activityInfo.packageName;
                        // The target test runs before the browser test for each activity in turn.
                        // With activities [browserA, targetApp], browserA still wins if it is in
                        // the browser list, because it is reached first.
                        if (adInfo.isDownload() && TextUtils.equals(packageName, adInfo.targetPackage)) {
                            chosenPackage = packageName;
                            break;
                        }
                        // The browser list is fetched again for each activity. A match breaks the
                        // outer loop, and running out of browsers continues with the next
                        // activity.
                        Iterator<String> browserIterator = CodecUtils.getBrowserPackages(context).iterator();
                        while (true) {
                            if (browserIterator.hasNext()) {
                                String browser = browserIterator.next();
                                new StringBuilder("for loop browser : ").append(browser).append(", actInfo.packageName : ").append(packageName);
                                if (browser.equals(packageName)) {
                                    chosenPackage = browser;
                                    break activities;
                                }
                            } else {
                                continue activities;
                            }
                        }
                    }
                    if (chosenPackage == null) {
                        chosenPackage = queryIntentActivities.get(0).activityInfo.packageName;
                    }
                    // Restricting the intent to chosenPackage makes it open there rather than in
                    // any other handler.
                    intent.setPackage(chosenPackage);
                    context.startActivity(intent);
                    // The ad is saved and "tctb" is reported only after startActivity returns
                    // without throwing.
                    new AdStorage(context).save(adInfo);
                    EventReporter.reportEvent(context, "tctb", adInfo);
                } else if (adInfo.isDownload() && !isPlayStoreUrl(url)) {
                    // No handler for the link: a download ad retries through the store, after
                    // launching is reset so that call can proceed. A store link with no handler
                    // is not retried, since the store cannot open it either.
                    launching = false;
                    openPlayStore(adInfo, "https://play.google.com/store/apps/details");
                } else {
                    Log.e("AD_ERROR", "No browser or Google Play installed");
                    EventReporter.reportEvent(context, "tct", adInfo);
                }
                // Busy is cleared after every outcome for a non-null url, but not for a null url.
                clearBusy();
            }
        }
    }
    /**
     * Builds a Play Store URI for the ad's targetPackage from url and starts it in the Play Store
     * app. An id parameter is appended when missing or rewritten when it differs from
     * targetPackage, and a web Play link is moved onto the /store/apps/details path. If
     * startActivity throws, launching is reset and openBrowserOrStore is tried with the original
     * url.
     */
    protected final void openPlayStore(AdInfo adInfo, String url) {
        if (!launching) {
            launching = true;
            AdTracker.trackClickStart(context, adInfo, channel);
            // Defaults to the unmodified url, which is what gets launched if the rewriting below
            // throws.
            Uri targetUri = Uri.parse(url);
            try {
                String packageName = adInfo.targetPackage;
                Uri uri = Uri.parse(url);
                String queryParameter = uri.getQueryParameter("id");
                // Any "id=" found after the first character counts as present, including one
                // inside a longer parameter name.
                int indexOf = url.indexOf("id=");
                String link;
                if (TextUtils.isEmpty(queryParameter) && indexOf <= 0) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    if (uri.getQueryParameterNames().size() <= 0) {
                        stringBuilder.append("?id=").append(packageName);
                    } else if (url.endsWith("?")) {
                        stringBuilder.append("id=").append(packageName);
                    } else {
                        StringBuilder append = stringBuilder.append(url.endsWith("&") ? "id=" : "&id=");
                        append.append(packageName);
                    }
                    link = stringBuilder.toString();
                    uri = Uri.parse(link);
                } else if (!TextUtils.isEmpty(packageName) && !queryParameter.equals(packageName)) {
                    // Rewrites each id value in the raw url, so "details?id=old&hl=en" becomes
                    // "details?id=com.x&hl=en".
                    link = url.replaceAll("(id=[^&]*)", "id=" + packageName);
                    uri = Uri.parse(link);
                }
                link = uri.toString();
                // Web Play links are normalised. With a query, the part before the first "?"
                // becomes the https details path unless it already ends with it; with no query,
                // the link is rebuilt from targetPackage alone.
                if (link.startsWith("http://play.google.com") || link.startsWith("https://play.google.com")) {
                    if (link.contains("?")) {
                        String[] split = link.split("\\?");
                        if (!split[0].endsWith("play.google.com/store/apps/details")) {
                            split[0] = "https://play.google.com/store/apps/details";
                            link = split[0] + "?" + split[1];
                        }
                    } else {
                        link = "https://play.google.com/store/apps/details?id=" + packageName;
                    }
                    targetUri = Uri.parse(link);
                } else {
                    targetUri = uri;
                }
            } catch (Exception exception) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(exception.getMessage());
                for (StackTraceElement element : exception.getStackTrace()) {
                	stringBuilder.append(",").append(element);
                }
                String toBeReportMessage = stringBuilder.toString();
                EventReporter.reportError(context, adInfo, toBeReportMessage);
            }
            // Records both the incoming url and the URI actually launched.
            AdTracker.trackClickUrl(context, adInfo, url, targetUri.toString());
            Intent intent = new Intent("android.intent.action.VIEW", targetUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.android.vending");
            try {
                context.startActivity(intent);
                new AdStorage(context).save(adInfo);
                EventReporter.reportEvent(context, "tctp", adInfo);
            } catch (Exception e) {
                launching = false;
                openBrowserOrStore(adInfo, url);
            }
        }
    }
    protected final void notifyPreClick() {
        if (clickCallback != null) {
            clickCallback.onPreClick();
        }
    }

    /**
     * Returning false makes the Handler fall through to its own handleMessage for every message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
    protected final void onFinish() {
        // No-op when no clickCallback is set.
        if (clickCallback != null) {
            clickCallback.onFinish();
        }
    }
    public final synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }
    public final synchronized boolean isBusy() {
        return busy;
    }
}
