// Stand-in for the Yandex Metrica analytics SDK's receiver of install referrer broadcasts (the SDK is not served by any registry):
// takes them and does nothing.
package com.yandex.metrica;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MetricaEventHandler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
