/*
 * Broadcast receiver that stops its HintService on every broadcast it receives. The intent's
 * action and contents are ignored, so its registration decides what triggers the stop.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.opera.android.rateus.HintService;

public final class HintServiceReceiver extends BroadcastReceiver {
    final HintService service;

    public HintServiceReceiver(HintService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.service.stopSelf();
    }
}
