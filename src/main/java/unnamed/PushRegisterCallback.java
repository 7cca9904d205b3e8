/*
 * Consumes a personality push result and posts a PushStatusEvent. The status is ONE when the
 * result is null or unsuccessful, TWO when it has no bundle, and ZERO otherwise. On ZERO the
 * bundle is enqueued as a new notification only while the opera_notifications setting is enabled;
 * the status is posted either way.
 */
package unnamed;

import android.content.Context;

import com.opera.android.gcm.PushNotificationService;

public final class PushRegisterCallback implements ValueConsumer {
    private PushRegisterCallback() {
    }

    public PushRegisterCallback(byte b) {
        this();
    }

    @Override
    public final void accept(Object x) {
        PushFetchStatus status;
        PushResult2 result = (PushResult2) x;
        if (result == null || !result.success) {
            status = PushFetchStatus.ONE;
        } else if (result.data == null) {
            status = PushFetchStatus.TWO;
        } else {
            status = PushFetchStatus.ZERO;
            if (AppInitializer.getSettingsManager().isEnabled("opera_notifications")) {
                Context context = AppContext.getContext();
                PushNotificationService.enqueue(context, PushNotificationService.buildNewNotificationIntent(context, result.data));
            }
        }
        EventBus.postOrDefer(new PushStatusEvent(status, (byte) 0));
    }
}
