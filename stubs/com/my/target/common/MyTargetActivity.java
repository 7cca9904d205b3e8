// Stand-in for the myTarget ad SDK's full-screen activity (the SDK is not served by any registry):
// hosts the engine set in activityEngine in a FrameLayout and hands it the activity's events.
package com.my.target.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

public class MyTargetActivity extends Activity {
    public static ActivityEngine activityEngine;
    private ActivityEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = activityEngine;
        activityEngine = null;
        if (engine == null) {
            finish();
            return;
        }
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);
        engine.onActivityCreate(this, getIntent(), frameLayout);
    }

    @Override
    public void onBackPressed() {
        if (engine == null || !engine.onActivityBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (engine != null) engine.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (engine != null) engine.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (engine != null) engine.onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (engine != null) engine.onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (engine != null) engine.onActivityDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (engine != null) engine.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (engine != null && engine.onActivityOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    public interface ActivityEngine {
        void onActivityCreate(MyTargetActivity activity, Intent intent, FrameLayout frameLayout);

        boolean onActivityBackPressed();

        void onActivityPause();

        void onActivityResume();

        void onWindowFocusChanged(boolean hasFocus);

        void onActivityDestroy();

        boolean onActivityOptionsItemSelected(MenuItem menuItem);

        void onActivityStart();

        void onActivityStop();
    }
}
