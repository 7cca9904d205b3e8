/*
 * A browser activity variant that supplies its own settings fragment and component factory and
 * wraps its base context. It takes resources from the application context and falls back to a
 * localizing layout factory for views the base class doesn't create. onCreate starts app startup
 * before the superclass runs and registers an event handler only when lifecycleState is not set.
 * onDestroy unregisters that handler before the superclass tears down.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppStartup;
import unnamed.BaseContextWrapper;
import unnamed.BaseSettingsFragment;
import unnamed.BrowserActivity;
import unnamed.ComponentFactory;
import unnamed.EventBus;
import unnamed.LocalizingLayoutFactory;
import unnamed.MiniActivityEventHandler;
import unnamed.MiniComponentFactory;
import unnamed.SettingsFragment;

public class MiniActivity extends BrowserActivity {

    private final MiniActivityEventHandler eventListener =
            new MiniActivityEventHandler(this);

    private final LocalizingLayoutFactory viewInflater = new LocalizingLayoutFactory();

    @Override
    protected final BaseSettingsFragment createDelegate() {
        return SettingsFragment.newInstance();
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(new BaseContextWrapper(baseContext));
    }

    @Override
    protected final ComponentFactory createFactory() {
        return new MiniComponentFactory();
    }

    @Override
    public Resources getResources() {
        return getApplicationContext().getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so startup has begun before the base activity initializes.
        AppStartup.start();
        super.onCreate(savedInstanceState);
        if (!lifecycleState.isSet()) {
            EventBus.register(eventListener);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(name, context, attrs);
        // The fallback is used only when the base class returned null for this tag.
        if (view == null) {
            view = viewInflater.onCreateView(name, context, attrs);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters even when onCreate skipped registration because lifecycleState was set.
        EventBus.unregister(eventListener);
        super.onDestroy();
    }
}
