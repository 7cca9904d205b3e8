/*
 * Handles three debug broadcasts: setting a feature flag, storing an ad test server address and
 * storing a test device id, the last two in the ADS preferences. Each path reports back through
 * the broadcast result, and a missing extra or unknown action gives an error string.
 */
package com.opera.android.features;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppContext;
import unnamed.FeatureFlag;
import unnamed.FeatureFlags;
import unnamed.PrefName;

/**
 * Allows to set a feature flag by sending a broadcast via ADB:
 *
 *  adb shell am broadcast -a com.opera.android.features.SET_FLAG --es name FEATURE --ez enable true
 *
 * The flag name is specified as "name" argument and can be either technical name
 * or human-readable description.
 */
public class FeatureFlagReceiver extends BroadcastReceiver {

    /**
     * The result code is always 0, so callers can tell outcomes apart only by the result data,
     * which starts with "success" or "error: ".
     */
    private void reportSuccess() {
        setResult(0, "success", null);
    }

    private void reportError(String message) {
        setResult(0, "error: " + message, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent returns without setting any result.
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if ("com.opera.android.features.SET_FLAG".equals(action)) {
            final String name = intent.getStringExtra("name");
            if (name != null) {
                // Omitting the enable extra turns the flag on.
                final boolean enable = intent.getBooleanExtra("enable", true);
                FeatureFlag flag = null;
                // The first flag whose name or description equals the extra exactly, case
                // included, wins.
                for (FeatureFlag f : FeatureFlags.getAllFlags()) {
                    if (f.getName().equals(name) || f.getDescription().equals(name)) {
                        flag = f;
                        break;
                    }
                }

                if (flag != null) {
                    flag.setValue(enable);
                    reportSuccess();
                } else {
                    reportError("unknown feature flag: " + name);
                }
            } else {
                reportError("\"name\" extra missing from the intent.");
            }
        } else if ("com.opera.android.features.SET_AD_TEST_SERVER".equals(action)) {
            final String url = intent.getStringExtra("url");
            if (url != null) {
                // DEFAULT in any letter case selects the built-in test address; any other string
                // is stored unchecked.
                String newAddress = "DEFAULT".equalsIgnoreCase(url) ?
                        "http://ads-test.example" :
                        url;
                // apply() updates memory at once and writes to disk in the background, so success
                // is reported before the write finishes.
                AppContext.getPreferences(PrefName.ADS).edit()
                        .putString("AD_TEST_SERVER_ADDRESS", newAddress)
                        .apply();
                reportSuccess();
            } else {
                reportError("\"url\" extra missing from the intent.");
            }
        } else if ("com.opera.android.features.SET_ADMOB_TEST_DEVICE_ID".equals(action)) {
            final String deviceId = intent.getStringExtra("device_id");
            if (deviceId != null) {
                AppContext.getPreferences(PrefName.ADS).edit()
                        .putString("ADMOB_TEST_DEVICE_ID", deviceId)
                        .apply();
                reportSuccess();
            } else {
                reportError("\"device_id\" extra missing from the intent.");
            }
        } else {
            // A broadcast without an action reports "unknown action: null".
            reportError("unknown action: " + action);
        }
    }
}
