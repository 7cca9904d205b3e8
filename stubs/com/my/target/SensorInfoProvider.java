// Stand-in for the myTarget ad SDK's sensor data (the SDK is not served by any registry): how many sensors the
// device has.
package com.my.target;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class SensorInfoProvider extends DataProvider {
    @Override
    public void collectData(Context context) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        put("sensors", sensors == null ? "0" : String.valueOf(sensors.getSensorList(Sensor.TYPE_ALL).size()));
    }
}
