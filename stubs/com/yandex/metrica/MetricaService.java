// Stand-in for the Yandex Metrica analytics SDK's background service (the SDK is not served by any registry): binds to nothing.
package com.yandex.metrica;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MetricaService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
