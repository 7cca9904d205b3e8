/*
 * AdCallback bridge to AudienceNetworkActivity that holds the activity weakly so it can be
 * collected. Every method does nothing once the reference is cleared. Attached views are appended
 * to the activity's container b, and detached views are re-added at index 0. Action, option and
 * navigation events are forwarded to the activity's access$ helpers.
 */
package com.facebook.ads;

import android.view.View;

import java.lang.ref.WeakReference;

import unnamed.AdCallback;
import unnamed.ClickData;
import unnamed.PlayerEvent;

class l implements AdCallback {

    final WeakReference<AudienceNetworkActivity> a;

    private l(AudienceNetworkActivity activity) {
        this.a = new WeakReference<AudienceNetworkActivity>(activity);
    }

    l(AudienceNetworkActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onViewAttached(View view) {
        if(this.a.get() != null) {
            this.a.get().b.addView(view);
        }
    }

    @Override
    public void onAction(String action) {
        if(this.a.get() != null) {
            AudienceNetworkActivity.access$2000(this.a.get(), action);
        }
    }

    @Override
    public void onOptionSelected(String option, PlayerEvent event) {
        if(this.a.get() != null) {
            AudienceNetworkActivity.access$2100(this.a.get(), option, event);
        }
    }

    @Override
    public final void onNavigate(String target, boolean value, ClickData clickData) {
        if(this.a.get() != null) {
            AudienceNetworkActivity.access$2200(this.a.get(), target, value, clickData);
        }
    }

    @Override
    public final void onViewDetached(View view) {
        // Index 0 places the view before existing children, so it is drawn behind them.
        if(this.a.get() != null) {
            this.a.get().b.addView(view, 0);
        }
    }
}
