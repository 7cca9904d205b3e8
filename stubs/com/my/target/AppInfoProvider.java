// Stand-in for the myTarget ad SDK's app data (the SDK is not served by any registry): the app's package and
// version.
package com.my.target;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppInfoProvider extends DataProvider {
    @Override
    public void collectData(Context context) {
        put("app", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            put("appver", info.versionName);
            put("appbuild", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always there; nothing to add otherwise.
        }
    }
}
