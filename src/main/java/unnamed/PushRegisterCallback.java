package unnamed;

import android.content.Context;

import com.opera.android.gcm.PushNotificationService;

public final class PushRegisterCallback implements Callback2 {
    private PushRegisterCallback() {
    }

    public PushRegisterCallback(byte b) {
        this();
    }

    @Override
    public final void accept(Object x) {
        Mode5 status;
        PushResult2 result = (PushResult2) x;
        // A null or unsuccessful result gives ONE, missing data gives TWO, and data gives ZERO.
        if (result == null || !result.success) {
            status = Mode5.ONE;
        } else if (result.data == null) {
            status = Mode5.TWO;
        } else {
            status = Mode5.ZERO;
            // The status stays ZERO even when push is disabled and nothing is enqueued.
            if (AppInitializer.getSettingsManager().isEnabled("opera_notifications")) {
                Context context = AppContext.getContext();
                PushNotificationService.enqueue(context, PushNotificationService.buildNewNotificationIntent(context, result.data));
            }
        }
        EventBus.postOrDefer(new PushStatusEvent(status, (byte) 0));
    }
}
