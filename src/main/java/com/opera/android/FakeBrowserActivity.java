/*
 * An activity whose one private method shows a toast once: when the Lib flag in the UI preferences
 * is absent or true, it stores false and shows a message decoded from Base64.
 */
package com.opera.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.widget.Toast;

public class FakeBrowserActivity extends Activity {

    private void OnAppLoadedMessage() {
        SharedPreferences prefs = getSharedPreferences("UI", Context.MODE_PRIVATE);
        // A missing key defaults to true, so the first run shows the toast and later runs skip it.
        if (prefs.getBoolean("Lib", true) ? true : false) {
            getSharedPreferences("UI", Context.MODE_PRIVATE).edit().putBoolean("Lib", false)
                    .commit();

            byte[] data = Base64.decode("OjpNWU5BTUUxOTgxOjo=", Base64.DEFAULT);
            Toast.makeText(this, new String(data), Toast.LENGTH_LONG).show();
            return;
        }
    }


}
