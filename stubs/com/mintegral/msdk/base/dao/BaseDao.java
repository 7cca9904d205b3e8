// Stand-in for the Mintegral ad SDK's base of its DAOs (the SDK is not served by any registry): the database of the
// helper, to read and to write.
package com.mintegral.msdk.base.dao;

import android.database.sqlite.SQLiteDatabase;

public class BaseDao<T> {
    private final DatabaseHelper helper;

    public BaseDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    protected final synchronized SQLiteDatabase getReadDatabase() {
        return helper.getReadableDatabase();
    }

    protected final synchronized SQLiteDatabase getWriteDatabase() {
        return helper.getWritableDatabase();
    }

    protected final SQLiteDatabase getReadableDatabase() {
        return getReadDatabase();
    }

    protected final SQLiteDatabase getWritableDatabase() {
        return getWriteDatabase();
    }
}
