/*
 * Collects user attributes for the campaign SDK on a background thread and sends those that
 * changed. doInBackground builds a map of string and yes/no values and reads the app's version
 * code. onPostExecute compares each value with AttributeCache, sends only the changed ones, and
 * tracks install events. It also tracks an upgrade when the stored version code changes.
 * sendAttributes queues values in the session's pending map until the session has started, and
 * other classes reuse it together with isNotificationsEnabled to send single attributes.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.NotificationManagerCompat;

import com.leanplum.Leanplum;
import com.opera.android.settings.SettingsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserAttributeUploader extends AsyncTask
{

    private final SettingsManager     settings;
    @SuppressLint("StaticFieldLeak")
    private final Context appContext;
    private final LeanplumInitializer         session;
    /**
     * volatile because doInBackground writes it on a worker thread and onPostExecute reads it on
     * the main thread.
     */
    private volatile int              versionCode;
    final         AttributeCache      attributes;


    private UserAttributeUploader(Context context, AttributeCache attributes, LeanplumInitializer session)
    {
        // Only the application context is kept, never the caller's context.
        appContext = context.getApplicationContext();
        this.attributes = attributes;
        this.session = session;
        settings = AppInitializer.getSettingsManager();
    }

    private static String boolAsYesNo(boolean value)
    {
        return value ? "yes" : "no";
    }

    private static boolean isFacebookDeeplinkSupported(Context context)
    {
        // True only when the first activity that resolves a view intent for this page URI belongs
        // to the package named in the check. A NullPointerException during the query is swallowed
        // and gives false.
        Uri fbAppPageUri = new Uri.Builder().scheme("fb").authority("page").build();
        Intent facebook = new Intent(Intent.ACTION_VIEW, fbAppPageUri);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list;
        boolean supported = false;
        try
        {
            list = packageManager.queryIntentActivities(facebook, 0);
            if (list != null && list.size() != 0)
            {
                ActivityInfo resolveActivityInfo = list.get(0).activityInfo;
                if (resolveActivityInfo == null || !"com.facebook.katana".equals(resolveActivityInfo.packageName))
                {
                    supported = false;
                }
                else
                {
                    supported = true;
                }
            }
            else
                supported = false;
        }
        catch (NullPointerException e)
        {
        }
        return supported;
    }

    final String isNotificationsEnabled()
    {
        // Gives yes only when system notifications are allowed and the app's "opera_notifications"
        // setting is on.
        return boolAsYesNo(NotificationManagerCompat.from(appContext).areNotificationsEnabled() && settings.isEnabled("opera_notifications"));
    }

    protected final void onPostExecute(Object attributes)
    {
        // The cast matches the map that doInBackground returns.
        Map<String, String> newAttributes = (Map<String, String>) attributes;
        Map<String, Object> modifiedAttributes = new HashMap<>();
        for (Map.Entry<String, String> attribute : newAttributes.entrySet())
        {
            // Read before updateAttribute writes, so it tells whether the key existed before this
            // run.
            boolean previouslyTracked = this.attributes.hasAttribute(attribute.getKey());
            if (this.attributes.updateAttribute(attribute.getKey(), attribute.getValue()))
            {
                modifiedAttributes.put(attribute.getKey(), attribute.getValue());
                // Install events fire only when a stored value changes to yes. For example, Ofa
                // going from no to yes tracks "Installed Ofa", while a first run that stores yes
                // tracks nothing.
                if (previouslyTracked && "yes".equals(attribute.getValue()))
                {
                    switch (attribute.getKey())
                    {
                        case "Ofa":
                            Leanplum.track("Installed Ofa");
                            break;
                        case "News":
                            Leanplum.track("Installed News");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if (!modifiedAttributes.isEmpty())
        {
            sendAttributes(modifiedAttributes);
        }
        // True only if an earlier run stored a version code, so a fresh install stores its code
        // without tracking Upgrade.
        boolean doUpgradeEvent = this.attributes.hasAttribute("lp.app.version");
        AttributeCache attributeCache = this.attributes;
        int versionCode = this.versionCode;
        String versionKey = AttributeCache.attributeKey("lp.app.version");
        boolean updateVersionCode = true;
        if (attributeCache.hasAttribute("lp.app.version"))
        {
            // The version code is stored as an int in the same preferences as the string
            // attributes. For example, with 41 stored and 42 current, the code is rewritten and
            // Upgrade is tracked. Equal codes change nothing, and a lower code also counts as a
            // change.
            if (versionCode == attributeCache.prefs.get().getInt(versionKey, 0))
            {
                updateVersionCode = false;
            }
        }
        if (updateVersionCode)
        {
            attributeCache.prefs.get().edit().putInt(versionKey, versionCode).apply();
        }
        if (updateVersionCode && doUpgradeEvent)
        {
            Leanplum.track("Upgrade");
        }
    }

    final void sendAttributes(Map<String, Object> modifiedAttributes)
    {
        // Before the session starts, values are merged into pendingAttributes, and a later value
        // replaces an earlier one for the same key.
        if (!session.started)
        {
            session.pendingAttributes.putAll(modifiedAttributes);
        }
        else
        {
            Leanplum.setUserAttributes(modifiedAttributes);
        }
    }

    protected final Object doInBackground(Object[] objArr)
    {
        Map<String, String> newAttributes = new HashMap<>();
        newAttributes.put("Branding", BrowserData.getUserIdOrDefault());
        // "Legacy user" is always no.
        newAttributes.put("Legacy user", "no");
        newAttributes.put("Ofa", boolAsYesNo(DeviceInfo.hasOperaBrowser()));
        newAttributes.put("News", boolAsYesNo(DeviceInfo.hasOperaNews()));
        newAttributes.put("Notifications enabled", isNotificationsEnabled());
        newAttributes.put("Facebook deeplink supported", boolAsYesNo(isFacebookDeeplinkSupported(appContext)));
        // Read off the main thread here and used by onPostExecute.
        versionCode = DeviceInfo.getOwnVersionCode(appContext);
        return newAttributes;
    }

    /**
     * The byte argument is ignored; this constructor delegates to the private one.
     */
    UserAttributeUploader(Context context, AttributeCache attributes, LeanplumInitializer session, byte b)
    {
        this(context, attributes, session);
    }
}
