/*
 * Runs the default-browser prompt flow and keeps its state in the general SharedPreferences under
 * "dbp_" keys. A shared VIEW intent for an http URL asks the package manager which activity
 * handles web links by default. The constructor loads the counters, caches the default browser's
 * package name and registers a DefaultBrowserEventListener on the EventBus. Dialogs are requested
 * by posting DialogRequest events, and the chosen type is saved so getPendingDialogType can read
 * it back.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.opera.android.FakeBrowserActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class DefaultBrowserManager {
    public static final SharedPreferences prefs = AppContext.getPreferences(PrefName.GENERAL);
    /**
     * Built lazily by initIntent and shared by every lookup.
     */
    public static Intent defaultIntent;
    public int readyCount;
    public String defaultBrowserPackage;
    public boolean handled;
    public boolean promptChecked;
    public int showedTimes;
    public DefaultBrowserEventListener eventListener;
    public boolean dialogPending;
    /**
     * Package names treated as known browsers, including this app's own package.
     */
    public static final Set<String> KNOWN_BROWSER_PACKAGES = new HashSet<>(Arrays.asList("opera.mini.native.beta", "com.opera.mini.native", "com.opera.browser", "com.opera.browser.beta", AppContext.getContext().getPackageName()));

    public DefaultBrowserManager()
    {
        initIntent();
        this.readyCount = prefs.getInt("dbp_application_ready_count", 0);
        this.defaultBrowserPackage = prefs.getString("dbp_default_browser_package", "");
        // The package is resolved only while nothing is stored. Once a non-null result is saved,
        // later constructions read it from preferences. A failed resolution stores nothing, so the
        // next construction tries again.
        if (this.defaultBrowserPackage.isEmpty())
        {
            ResolveInfo defaultBrowser = resolveDefaultBrowser(AppContext.getContext());
            if (defaultBrowser != null && defaultBrowser.activityInfo != null
                    && defaultBrowser.activityInfo.packageName != null)
            {
                this.defaultBrowserPackage = defaultBrowser.activityInfo.packageName;
                prefs.edit().putString("dbp_default_browser_package", this.defaultBrowserPackage).apply();
            }
        }
        this.showedTimes = prefs.getInt("dbp_showed_times", 0);
        this.eventListener = new DefaultBrowserEventListener(this);
        EventBus.register(this.eventListener);
        this.dialogPending = false;
    }

    // Increments the stored counter for the given dialog type and returns its previous value.
    static int incrementDialogCount(DefaultDialogType dialogType, boolean fromSettings)
    {
        String prefKey;
        if (fromSettings)
        {
            prefKey = new StringBuilder().append("dbp_").append("settings_").toString();
        }
        else
        {
            prefKey = new StringBuilder().append("dbp_").append("automatic_").toString();
        }
        // Key example: fromSettings true with ClearDefault gives "dbp_settings_clear_value". Both
        // set-default types share the "set_value" suffix. If that key holds 2, it is rewritten as
        // 3 and 2 is returned.
        switch (dialogType)
        {
            case AutomaticSetDefault:
            case SettingsSetDefault:
                prefKey = prefKey + "set_value";
                break;
            case ClearDefault:
                prefKey = prefKey + "clear_value";
                break;
            default:
                break;
        }
        int count = prefs.getInt(prefKey, 0);
        prefs.edit().putInt(prefKey, count + 1).apply();
        return count;
    }

    public static ResolveInfo resolveDefaultBrowser(Context context)
    {
        initIntent();
        ResolveInfo resolveActivity = null;
        try {
            // MATCH_DEFAULT_ONLY limits the match to activities that accept the default category.
            // A NullPointerException here is swallowed, and the method then returns null.
            resolveActivity = context.getPackageManager().resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (NullPointerException ignored) { }
        return resolveActivity;
    }

    public static DialogRequest createDialogRequest(DefaultDialogType defaultDialogType) {
        // isAutomatic is the inverse of the stored from-settings flag.
        return new DialogRequest(defaultDialogType, !isFromSettings());
    }

    public static void openAppSettings(String packageName) {
        Intent viewIntent = new Intent();
        viewIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        viewIntent.setData(Uri.fromParts("package", packageName, null));
        // The app's settings open as a task of their own.
        EventBus.post(new ExternalIntentEvent(viewIntent, Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void setFromSettings(boolean fromSettings) {
        // Written with apply, so the disk write is asynchronous while later reads in this process
        // already see the new value.
        prefs.edit().putBoolean("dbp_from_settings", fromSettings).apply();
    }

    public static boolean canResolveBrowserIntent() {
        boolean flag = false;
        if (defaultIntent != null) {
            try {
                // Counts as resolvable only when the match has a positive score. A
                // NullPointerException during the lookup returns true, and a null defaultIntent
                // returns false.
                flag = AppContext.getContext().getPackageManager().resolveActivity(defaultIntent, PackageManager.MATCH_DEFAULT_ONLY).match > 0;
            } catch (NullPointerException exception) {
                return true;
            }
        }

        return flag;
    }

    static boolean markHandled(DefaultBrowserManager manager)
    {
        manager.handled = true;
        return true;
    }

    public static DefaultDialogType getDialogTypeForSdk() {
        // Below API 23 the settings set-default dialog is used; from API 23 on, the clear-default
        // dialog is used.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? DefaultDialogType.SettingsSetDefault : DefaultDialogType.ClearDefault;
    }

    public static void resetBrowserChooser(Context context) {
        // There are three paths. Without a resolvable intent the link is simply opened. Before API
        // 23, an extra component of this app is enabled around a first open and set back to its
        // manifest default state before a second open. From API 23 on, the clear-default dialog is
        // shown instead.
        if (!canResolveBrowserIntent()) {
            openBrowserTab();
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, FakeBrowserActivity.class);
            // DONT_KILL_APP keeps this process running while the component state changes.
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            openBrowserTab();
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
            openBrowserTab();
        } else {
            showDialog(DefaultDialogType.ClearDefault);
        }
    }

    public static void showDialog(DefaultDialogType defaultDialogType) {
        // The request is posted first and the type saved after, for getPendingDialogType to read
        // later.
        EventBus.post(createDialogRequest(defaultDialogType));
        saveDialogType(defaultDialogType);
    }

    public static void saveDialogType(DefaultDialogType defaultDialogType) {
        // The type is stored as its ordinal, so reordering DefaultDialogType changes which type a
        // saved value maps to.
        prefs.edit().putInt("dbp_dialog_to_show_on_resume", defaultDialogType.ordinal()).apply();
    }

    public static boolean isFromSettings() {
        return prefs.getBoolean("dbp_from_settings", false);
    }

    public static DefaultDialogType getPendingDialogType() {
        // With nothing saved, AutomaticSetDefault is returned.
        return DefaultDialogType.values()[prefs.getInt("dbp_dialog_to_show_on_resume", DefaultDialogType.AutomaticSetDefault.ordinal())];
    }

    private static void initIntent()
	{
        if (defaultIntent == null)
		{
            defaultIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.nimbus.example/mobile/android"));
        }
    }

    private static void openBrowserTab()
	{
        // The intent is cloned so the extra added next stays out of the shared intent.
        // defaultIntent must already be set here.
        Intent intent = (Intent) defaultIntent.clone();
        intent.putExtra("com.opera.android.extra.DO_NOT_OPEN_TAB", true);
        EventBus.post(new ExternalIntentEvent(intent, 0));
    }
}
