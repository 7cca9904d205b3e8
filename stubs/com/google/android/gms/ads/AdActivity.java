/*
 * Stand-in for the Google Mobile Ads activity that shows full-screen AdMob ads (Google Play
 * services ads are not on this machine): it has nothing to show and closes at once.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
