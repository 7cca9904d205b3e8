// Stand-in for the myTarget ad SDK's system data (the SDK is not served by any registry): the device and its
// system.
package com.my.target;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class SystemInfoProvider extends DataProvider {
    @Override
    public void collectData(Context context) {
        put("os", "Android");
        put("osver", Build.VERSION.RELEASE);
        put("manufacture", Build.MANUFACTURER);
        put("model", Build.MODEL);
        put("lang", Locale.getDefault().getLanguage());
        put("w", String.valueOf(context.getResources().getDisplayMetrics().widthPixels));
        put("h", String.valueOf(context.getResources().getDisplayMetrics().heightPixels));
        put("density", String.valueOf(context.getResources().getDisplayMetrics().density));
    }
}
