// Stand-in for the myTarget ad SDK's data provider (the SDK is not served by any registry): values gathered from
// the device, kept in a map, that ad requests carry.
package com.my.target;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class DataProvider {
    private final Map<String, String> map = new HashMap<>();

    public abstract void collectData(Context context);

    protected final synchronized Map<String, String> getMap() {
        return map;
    }

    protected final synchronized void put(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    public final synchronized void removeAll() {
        map.clear();
    }

    public final synchronized void putDataTo(Map<String, String> target) {
        target.putAll(map);
    }
}
