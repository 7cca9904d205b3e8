// Stand-in for the Mintegral ad SDK's database (the SDK is not served by any registry): the tables that its DAOs use.
package com.mintegral.msdk.base.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "mintegral.msdk.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS pbinfo (package_name TEXT PRIMARY KEY, report TEXT, uuid TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS pinfo (package_name TEXT PRIMARY KEY, label INTEGER, modify_time INTEGER, pkg_source TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS offer_wall_click (id INTEGER PRIMARY KEY AUTOINCREMENT, campaignId TEXT, noticeUrl TEXT, clickId TEXT, time INTEGER, unitId TEXT, host TEXT, install_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
