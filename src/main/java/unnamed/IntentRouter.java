/*
 * Turns an incoming Intent into a deferred Action, or into null when nothing should happen.
 * createAction first repairs broken extras, then tries protected-intent handling, app-link data
 * and QR codes, and then dispatches on the intent's action string. Intents that carry a URL go
 * through createUrlAction, which builds a BrowserRequest and wraps it in a PrefixedActionList.
 * Intents that match nothing fall through to push-notification handling, which on older platforms
 * may also remove a stored notification through the lazily built ActionQueue.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.ArrayList;

public final class IntentRouter {
    /**
     * The queue is built on the first get, which happens only for a pre-Marshmallow intent with an
     * id extra, so its storage is created only when needed. This is an instance field, so each
     * router owns its own queue.
     */
    private Lazy<ActionQueue> notificationsLazy = new Lazy<ActionQueue>() {
        @Override
        public final ActionQueue compute() {
            Context appContext = AppContext.getContext();
            return new ActionQueue(new ActionStorage(appContext, new PushNotificationFactory(appContext)));
        }
    };

    /**
     * Every request or search built here is wrapped so that a RunnableHolder event is posted ahead
     * of the payload when the action runs.
     */
    private static Action createActionList(Object event) {
        return new PrefixedActionList(event);
    }

    /**
     * The SHOW_DOWNLOADS action is excluded so that its data URI is never opened as a page. Both
     * callers treat a null result the same as an empty URL.
     */
    public static String getDataUrl(Intent intent) {
        if (intent == null || "com.opera.android.action.SHOW_DOWNLOADS".equals(intent.getAction())) {
            return null;
        }
        String url = intent.getDataString();
        return url;
    }

    private static Action createUrlAction(Intent intent) {
        boolean shouldOpenNewTab;
        String url = getDataUrl(intent);
        // A null or empty URL, a javascript or jar scheme, or the DO_NOT_OPEN_TAB extra each give
        // null, so createAction has nothing to run.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!IntentUtils.isSafeUrl(url)) {
            return null;
        }
        if (intent.getBooleanExtra("com.opera.android.extra.DO_NOT_OPEN_TAB", false)) {
            return null;
        }
        boolean isShortcutLaunch;
        // Either shortcut flag counts as a shortcut launch, which later forces a new tab and sets
        // originalUrl.
        boolean isFacebookShortcutLaunch = intent.getBooleanExtra("fb_shortcut", false);
        boolean isOperaShortcutLaunch = intent.getBooleanExtra("opr_shortcut", false);
        if (isOperaShortcutLaunch || isFacebookShortcutLaunch) {
            isShortcutLaunch = true;
        } else {
            isShortcutLaunch = false;
        }
        if (isFacebookShortcutLaunch) {
            // A fb_shortcut launch always opens the fixed speed-dial URL, whatever data the intent
            // carried. The shortcut events are posted right away, while the action is being built,
            // not when it runs.
            if (!"https://m.facebook.com/?ref=opera_speed_dial".equals(url)) {
                url = "https://m.facebook.com/?ref=opera_speed_dial";
            }
            EventBus.post(new FacebookShortcutEvent());
        }
        if (isOperaShortcutLaunch) {
            EventBus.post(new OperaShortcutEvent());
        }
        // Any about: URL, for example about:blank, is sent to the app's own about page.
        if (url.startsWith("about:")) {
            url = "opera://about/";
        }
        boolean isFacebookIntent = IntentOrigin.FACEBOOK.equals(IntentUtils.getOrigin(intent));
        boolean isHttpsFacebookUrl = UrlUtils.isFacebookHttps(url);
        boolean isPostOnlyFacebookUrl = false;
        // This flag only decides whether originalUrl is set on the request. It is true for any
        // shortcut launch as well as for URLs that pass UrlUtils.isFacebookHttps.
        if (isShortcutLaunch || isHttpsFacebookUrl) {
            isPostOnlyFacebookUrl = true;
        }
        String sourcePackageName = intent.getStringExtra("com.android.browser.application_id");
        Context context = AppContext.getContext();
        // A new tab opens unless the intent names this app's own package as its source and is
        // neither FACEBOOK-origin nor a shortcut. For example, an intent from another app, or one
        // without the extra, gets a new tab.
        if (sourcePackageName == null || !sourcePackageName.equals(context.getPackageName()) || isFacebookIntent || isShortcutLaunch) {
            shouldOpenNewTab = true;
        } else {
            shouldOpenNewTab = false;
        }
        BrowserRequest requestBuilder = BrowserRequestFactory.create(url);
        requestBuilder.openSource = OpenSource.External;
        requestBuilder.mode = DefaultMode.DEFAULT;
        requestBuilder = requestBuilder.setNewTab(shouldOpenNewTab);
        if (isPostOnlyFacebookUrl) {
            requestBuilder.originalUrl = url;
        }
        BrowserRequest request = requestBuilder.build();
        Action actions = null;

        createActionList(request);

        // A FACEBOOK-origin intent whose URL fails the https check is reported to CrashReporter
        // with the URL passed through UrlUtils.stripUserInfo. The action is still returned
        // afterwards.
        if (isFacebookIntent && !isHttpsFacebookUrl) {
            ReportException ex = new ReportException("FB_URL: " + StringUtils.emptyToDefault(UrlUtils.stripUserInfo(url), "null"));
            CrashReporter.report(ex);
        }

        actions = createActionList(requestBuilder.build());

        return actions;
    }

    public final Action createAction(Intent intent) {
        if (intent == null) {
            return null;
        }
        // Unreadable extras are replaced here, so every later extra read sees empty extras instead
        // of throwing.
        IntentUtils.sanitizeExtras(intent);
        Action protectedItentAction = ProtectedIntentHandler.handleProtectedIntent(intent);
        if (protectedItentAction != null) {
            return protectedItentAction;
        }

        // An app-link bundle opens its target_url when that is present, otherwise the intent data.
        // The UriOpenAction is returned even when both are null.
        if (intent.getBundleExtra("al_applink_data") != null) {
            Bundle applinkData = intent.getBundleExtra("al_applink_data");
            Uri targetUri = null;
            if ((applinkData != null ? applinkData.getString("target_url") : null) != null) {
                targetUri = Uri.parse(applinkData != null ? applinkData.getString("target_url") : null);
            } else {
                targetUri = intent.getData();
            }
            return new UriOpenAction(targetUri);
        }

        Action qrCodeAction = QrCodeFragment.createFromIntent(intent);
        if (qrCodeAction != null) {
            return qrCodeAction;
        }
        String protectedAction = intent.getAction();
        if (protectedAction == null) {
            return createUrlAction(intent);
        }
        // Both search actions need a non-null query, and voice search uses only the first result.
        // When the query is missing, control drops to the push-notification check at the end
        // instead of returning.
        if (protectedAction.equals("android.intent.action.WEB_SEARCH")) {
            String query = intent.getStringExtra("query");
            if (query != null) {
                return createActionList(new SearchAction(query));
            }
        } else if (protectedAction.equals("android.speech.action.VOICE_SEARCH_RESULTS")) {
            ArrayList<String> strings = intent.getStringArrayListExtra("android.speech.extras.VOICE_SEARCH_RESULT_STRINGS");
            if (strings != null && !strings.isEmpty() && strings.get(0) != null) {
                String query = strings.get(0);
                return createActionList(new SearchAction(query));
            }
        } else {
            if (protectedAction.equals("android.nfc.action.NDEF_DISCOVERED") || protectedAction.equals("android.intent.action.VIEW") || protectedAction.equals("android.intent.action.MAIN")) {
                return createUrlAction(intent);
            }
            if (protectedAction.equals("com.opera.android.action.SHOW_DOWNLOADS")) {
                return DownloadNotifierReceiver.createAction(intent);
            }
            if (protectedAction.equals("com.opera.android.action.SHOW_AUDIO")) {
                return new ActionList(new AudioPanelAction(AudioNotificationAction.ZERO));
            }
            if (protectedAction.equals("android.intent.action.ASSIST")) {
                return new ActionList(new AssistActivityAction(intent.getBooleanExtra("com.opera.android.extra.ACTIVITY_IN_FOREGROUND", false)));
            }
            // The whole intent is handed to DownloadNotifierReceiver only when the returned action
            // executes.
            if (protectedAction.equals("com.opera.android.action.OPEN_DOWNLOAD")) {
                return new Action() {
                    @Override
                    public final void execute() {
                        DownloadNotifierReceiver.handleIntent(AppContext.getContext(), intent);
                    }
                };
            }
            if (protectedAction.equals("com.opera.android.action.ACTIVATE_SHORTCUT")) {
                return createUrlAction(intent);
            }
            // Ad URLs pass the same empty and scheme checks as createUrlAction but skip the
            // shortcut and tab logic, and are tagged with the Ad open source.
            if (protectedAction.equals("com.opera.android.action.OPEN_AD_URL")) {
                String adUrl = getDataUrl(intent);
                if (TextUtils.isEmpty(adUrl)) {
                    return null;
                }
                if (!IntentUtils.isSafeUrl(adUrl)) {
                    return null;
                }
                BrowserRequest requestBuilder = BrowserRequestFactory.create(adUrl);
                requestBuilder.openSource = OpenSource.Ad;
                return createActionList(requestBuilder.build());
            } else if (protectedAction.equals("com.opera.android.action.ACTIVATE_FAVORITE")) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    return null;
                }
                FavoriteBarAction barAction;
                IntentOrigin origin = IntentUtils.getOrigin(intent);
                long favoriteId;
                String url;
                // Missing keys read as -1 or as an empty string. SHOW_FAVORITE needs an id or a
                // URL, SHOW_ADS needs both an ad type and a link, and SHOW_UI needs nothing. Any
                // other type gives no action and falls through to the push check.
                int typeCode = extras.getInt("fav_bar_type", -1);
                if (typeCode == FavoriteBarActionType.SHOW_FAVORITE.typeCode) {
                    favoriteId = extras.getLong("fav_bar_id", -1);
                    url = extras.getString("fav_bar_url", "");
                    if (favoriteId == -1 && TextUtils.isEmpty(url)) {
                        barAction = null;
                    } else {
                        barAction = new FavoriteBookmarkAction(favoriteId, url, origin);
                    }
                } else if (typeCode == FavoriteBarActionType.SHOW_ADS.typeCode) {
                    int adType = extras.getInt("fav_bar_ad_type", -1);
                    String link = extras.getString("fav_bar_url", "");
                    if (adType == -1 || TextUtils.isEmpty(link)) {
                        barAction = null;
                    } else {
                        barAction = new FavoriteBarAdAction(OpenType.fromId(adType), link, origin);
                    }
                } else if (typeCode == FavoriteBarActionType.SHOW_UI.typeCode) {
                    barAction = new FavoriteBarUiAction(origin);
                } else {
                    barAction = null;
                }

                if (barAction != null) {
                    final FavoriteBarAction favoriteAction = barAction;
                    return new Action() {
                        @Override
                        public final void execute() {
                            favoriteAction.performAction();
                        }
                    };
                }
            }
        }
        // Every branch that produced no action reaches this point. Before Marshmallow, an id extra
        // other than -1 removes that notification from the stored queue, even when no push action
        // results.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (ActionQueue.isPreMarshmallow()) {
                int notificationId = extras.getInt("id", -1);
                if (notificationId != -1) {
                    notificationsLazy.get().removeById(notificationId);
                }
            }
            // PushNotificationFactory decides from the action string and the extras whether the
            // intent is a push tap. If it is not, the intent yields null.
            PushAction pushAction = PushNotificationFactory.createIntentAction(protectedAction, extras);
            if (pushAction != null) {
                return new Action() {
                    @Override
                    public final void execute() {
                        pushAction.handle();
                    }
                };
            }
        }

        return null;
    }
}
