/*
 * Lets the application take over links opened from an ad: an intent it claims closes this
 * activity, and other view intents carry this package as the browser application id.
 */
package com.opera.android.ads.admob;

import android.content.Intent;

import com.google.android.gms.ads.AdActivity;
import com.opera.android.OperaMiniApplication;

public class AdMobIntentInterceptor extends AdActivity {
    @Override
    public void startActivity(Intent intent) {
        if (OperaMiniApplication.handleExternalAdIntent(intent)) {
            finish();
            return;
        }
        if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent.putExtra("com.android.browser.application_id", getPackageName());
        }
        super.startActivity(intent);
    }
}
