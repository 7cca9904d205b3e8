// Stand-in for the Mintegral ad SDK's database helper factory (the SDK is not served by any registry): one helper
// per process.
package com.mintegral.msdk.base.dao;

import android.content.Context;

public final class DatabaseHelperFactory {
    private static DatabaseHelper instance;

    private DatabaseHelperFactory() {
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }
}
