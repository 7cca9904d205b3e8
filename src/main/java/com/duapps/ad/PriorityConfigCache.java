/*
 * Keeps one process-wide PriorityConfig per sid, loading it through PriorityConfig.load on the
 * first request and returning the stored instance afterwards.
 */
package com.duapps.ad;

import android.content.Context;
import android.util.SparseArray;

public class PriorityConfigCache {
    private static PriorityConfigCache instance;
    private SparseArray<PriorityConfig> configs = new SparseArray<>();
    private Context context;

    private PriorityConfigCache(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept and used for every later load.
     */
    public static PriorityConfigCache getInstance(Context context) {
        if (instance == null) {
            synchronized (PriorityConfigCache.class) {
                if (instance == null) {
                    instance = new PriorityConfigCache(context);
                }
            }
        }
        return instance;
    }

    public final PriorityConfig getConfig(int sid, boolean isVideo, boolean isNeedClean) {
        synchronized (configs) {
            if (configs.indexOfKey(sid) >= 0) {
                return configs.get(sid);
            }
        }
        // Loading runs outside the lock; the flags only matter on this first load, since later
        // calls with other flags receive the stored config.
        PriorityConfig config = PriorityConfig.load(context, sid, isVideo, isNeedClean);
        synchronized (configs) {
            configs.put(sid, config);
        }
        return config;
    }
}
