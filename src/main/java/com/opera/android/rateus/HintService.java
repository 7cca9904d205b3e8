package com.opera.android.rateus;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The rate-us hint's service: it runs until a broadcast (HintServiceReceiver) stops it. Nothing
 * binds to it.
 */
public class HintService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
