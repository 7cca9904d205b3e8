/*
 * Gathers identifiers that other code reports: a cached advertising id and limit-ad-tracking flag,
 * the locale language and country, a hashed device id, a user id from vendor or branding data, the
 * current news feed account, the network operator's MCC and MNC, and a setup-stage string. The
 * advertising values load from saved preferences when the class loads. startAdvertisingIdFetch
 * refreshes them on a background task. Its result, delivered on the main thread, updates the
 * statics and saves them back, and it posts AdvertisingInfoChangedEvent only when either value
 * differs. A routing notification and a toggled flag keep small static state of their own.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.opera.android.settings.SettingsManager;

import java.io.IOException;
import java.util.Locale;

public final class BrowserData {
    /**
     * Holds the last info passed to showRoutingNotification. It starts empty, so a first call with
     * an empty info counts as unchanged.
     */
    private static String routingInfo = "";
    /** The user id of a build without a vendor or branding id. */
    private static final String DEFAULT_USER_ID = "generic";
    /**
     * Set while an advertising id fetch runs, so repeated calls start no second task; it is
     * cleared only in onPostExecute.
     */
    static boolean fetching;
    /**
     * Flipped by toggleFlag and read by isFlagSet; it starts false and is not saved anywhere.
     */
    private static boolean flagged;
    static boolean limitAdTracking;
    static String advertisingId;
    static {
        // Restores the last fetched id and tracking flag from the OBML platform preferences, so
        // callers see saved values before any fetch completes; with nothing saved, the id is null
        // and the flag is false.
        SharedPreferences obmlPrefs = AppContext.getPreferences(PrefName.OBML_PLATFORM);
        advertisingId = obmlPrefs.getString("advertising_id", null);
        limitAdTracking = obmlPrefs.getBoolean("limit_ad_tracking", false);
    }

    public static String getAdvertisingId() {
        UiThreads.init();
        // Returns the cached id, which stays the saved value (or null) until a fetch completes.
        return advertisingId;
    }

    public static void startAdvertisingIdFetch(Context context) {
        AsyncTask<Context, Void, Object[]> asyncTask;
        Context appContext;
        // A call made while a fetch is running returns at once without doing anything.
        if (!fetching) {
            fetching = true;
            asyncTask = new AsyncTask<Context, Void, Object[]>() {
                @Override
                protected final Object[] doInBackground(Context... contextArr) {
                    return fetchAdvertisingInfo(contextArr);
                }

                @Override
                protected final void onPostExecute(Object[] objArr) {
                    Object[] objArr2 = objArr;
                    fetching = false;
                    String adId = (String) objArr2[0];
                    Boolean limitTracking = (Boolean) objArr2[1];
                    // ObjectHelper.equal is used so that null ids compare equal. For example, a
                    // saved null id and a fetched null id with the same flag post no event.
                    boolean infoChanged = !(ObjectHelper.equal(adId, advertisingId) && ObjectHelper.equal(limitTracking, limitAdTracking));
                    advertisingId = adId;
                    limitAdTracking = limitTracking;
                    // Both values are saved even when unchanged, so the next process start reads
                    // the latest fetch.
                    AppContext.getPreferences(PrefName.OBML_PLATFORM).edit().putString("advertising_id", advertisingId).putBoolean("limit_ad_tracking", limitAdTracking).apply();
                    if (infoChanged) {
                        EventBus.post(new AdvertisingInfoChangedEvent());
                    }
                }

                private Object[] fetchAdvertisingInfo(Context... contextArr) {
                    // The defaults are no id and tracking not limited. They are returned when Play
                    // services reports a status other than 0 (its success result), when the info
                    // is null, or when the client throws IOException or SecurityException. In
                    // those cases a previously cached id is replaced with null, and the change
                    // event is posted. result[1] always holds a Boolean, so assigning it to the
                    // boolean field always gets a value.
                    Object[] result = new Object[]{null, Boolean.FALSE};
                    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(contextArr[0]) == 0) {
                        try {
                            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contextArr[0]);
                            if (adInfo != null) {
                                result[0] = adInfo.getId();
                                result[1] = adInfo.isLimitAdTrackingEnabled();
                            }
                        } catch (IOException | SecurityException ignored) {
                        }
                    }
                    return result;
                }
            };
            // The task receives the application context, not the caller's context.
            appContext = context.getApplicationContext();
            Context[] contexts = new Context[]{appContext};
            AsyncTaskHelper.executeSafely(asyncTask, contexts);
        }
    }

    /**
     * Logs the info at error level, then shows an auto-cancelling notification on the other
     * channel; tapping it opens a browser intent with the ROUTING origin.
     */
    public static void showRoutingNotification(Context context, String info) {
        Log.e("BrowserData", info);
        Context appContext = context.getApplicationContext();
        // Each call notifies under tag "routing" with id 1, so a newer routing notification
        // replaces the one already shown.
        NotificationBuilder notificationBuilder = new NotificationBuilder(appContext, NotificationChannels.otherChannel.id);
        Intent intent = IntentUtils.createBrowserIntent(appContext, IntentOrigin.ROUTING);
        intent.setAction("android.intent.action.VIEW");
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationBuilder contentBuilder = notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Routing info").setContentText(info);
        contentBuilder.contentIntent = pendingIntent;
        contentBuilder.getOptions().setAutoCancel(true);
        ((NotificationManager) appContext.getSystemService("notification")).notify("routing", 1, notificationBuilder.build());
        // Only an info that differs from the last one updates routingInfo.
        if (!routingInfo.equals(info)) {
            routingInfo = info;
            AppContext.getLogger();
            (new Object[1])[0] = info;
        }
    }

    /**
     * Builds "app/stage/N;" followed by the AvroStats report. N is 4 once a version_code above 0
     * is stored. Otherwise it is 3 for a chosen language, 2 after eula_privacy_accepted, 1 after
     * push_content_succeeded is above 0, and 0 for none of these. For example, an install that
     * accepted the terms but chose no language gives "app/stage/2;" plus the report.
     */
    public static String getStageString() {
        StringBuilder sb = new StringBuilder("app/stage/");
        SettingsManager settingsManager = AppInitializer.getSettingsManager();
        if (settingsManager.getInt("version_code") > 0) {
            sb.append(4);
        } else {
            // The stored state is used as an ordinal into LanguageChoiceState.values(); a missing
            // key falls back to INITIAL minus one.
            int newUserStage = LanguageChoiceState.INITIAL - 1;
            int selectedLanguageState = AppContext.getPreferences(PrefName.LOCALIZE).getInt("language_choice_state", newUserStage);
            if (LanguageChoiceState.values()[selectedLanguageState] == LanguageChoiceState.CHOSEN) {
                sb.append(3);
            } else if (settingsManager.isEnabled("eula_privacy_accepted")) {
                sb.append(2);
            } else if (settingsManager.getInt("push_content_succeeded") > 0) {
                sb.append(1);
            } else {
                sb.append(0);
            }
        }
        sb.append(";");
        AvroStats.appendReport(sb);
        return sb.toString();
    }

    public static boolean isLimitAdTracking() {
        return limitAdTracking;
    }

    public static String getLocaleLanguage() {
        return LocaleUtils.getLanguageCode(Locale.getDefault());
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted. Otherwise it returns the SHA-256 digest
     * of the telephony device id as lower-case hex, so the 32 digest bytes give 64 characters.
     */
    public static String getHashedDeviceId() {
        AppContext.getTelephonyManager();
        if (!PermissionManager.isPermissionGranted("android.permission.READ_PHONE_STATE")) {
            return null;
        }
        String deviceId = AppContext.getTelephonyManager().getDeviceId();
        return toLowerHex(StringUtils.digest(deviceId, "SHA-256"));
    }

    /** The bytes as lower-case hex digits, two per byte; null stays null. */
    private static String toLowerHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // The capacity is exactly two characters per byte.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf after the shift drops the sign bits of negative bytes. For example,
            // byte 0xA5 gives (b >> 4) & 0xf = 10, which is 'a', and b & 0xf = 5, which is '5', so
            // the result is "a5".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static String getLocaleCountry() {
        return LocaleUtils.getCountryCode(Locale.getDefault());
    }

    public static void toggleFlag() {
        flagged = !flagged;
    }

    public static boolean isFlagSet() {
        return flagged;
    }

    /**
     * Prefers a non-empty user id from a supported device vendor (a missing vendor counts as
     * empty), then the branding id. It returns null, never an empty string, when both are empty.
     */
    public static String getUserId() {
        DeviceVendors.getInstance();
        String userId;
        if (DeviceVendors.isSupported()) {
            DeviceVendors deviceVendors = DeviceVendors.getInstance();
            if (deviceVendors.vendor != null) {
                userId = deviceVendors.vendor.userId;
            } else {
                userId = "";
            }
            if (!TextUtils.isEmpty(userId)) {
                return userId;
            }
        }
        userId = BrandingInfo.getBranding();
        return TextUtils.isEmpty(userId) ? null : userId;
    }

    public static String getUserIdOrDefault() {
        String userId = getUserId();
        return TextUtils.isEmpty(userId) ? DEFAULT_USER_ID : userId;
    }

    /**
     * Returns the current news feed account as "key:value", or null when there is no account.
     */
    public static String getSimOperator() {
        NewsFeedUserIdentity namedValue3 = NewsFeedController.getCurrentAccount();
        if (namedValue3 == null) {
            return null;
        }
        return namedValue3.key + ":" + namedValue3.value;
    }

    /**
     * Returns "mcc:mnc" for the current network operator, for example 310 and 260 give "310:260",
     * or null when none is known.
     */
    public static String getNetworkOperator() {
        NetworkOperator networkOperator = NetworkOperators.getCurrent();
        if (networkOperator == null) {
            return null;
        }
        return networkOperator.mcc + ":" + networkOperator.mnc;
    }
}
