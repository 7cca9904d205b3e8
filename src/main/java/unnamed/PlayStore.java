package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public final class PlayStore {
    public static boolean isPlayStoreInstalled() {
        final Uri uri = new Uri.Builder().scheme("market").authority("details").build();
        final Intent intent = new Intent("android.intent.action.VIEW", uri);
        final PackageManager pm = AppContext.get().getPackageManager();
        try {
            final List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Only the first resolved activity is checked, so if another package's activity comes
            // first, this returns false even when com.android.vending is installed.
            if (list != null && list.size() != 0) {
                final ActivityInfo activityInfo = list.get(0).activityInfo;
                return activityInfo != null && "com.android.vending".equals(activityInfo.packageName);
            }
            return false;
        } catch (final NullPointerException e) {
            return false;
        }
    }

    /**
     * Starts the activity in a new task so a non-Activity context can be used; any
     * launch failure returns false.
     */
    private static boolean startViewIntent(final Context context, final String uri) {
        try {
            final Intent i = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return true;
        } catch (final Exception e) {
            return false;
        }
    }

    public static boolean openPlayStorePage(final Context context, final String packageName, final String sourceLogName) {
        final StringBuilder sb = new StringBuilder("market://details?id=" + packageName);
        if (!TextUtils.isEmpty(sourceLogName)) {
            sb.append("&referrer=");
            sb.append(sourceLogName);
        }
        return startViewIntent(context, sb.toString());
    }
}
