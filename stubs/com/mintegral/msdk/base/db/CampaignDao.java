// Stand-in for the Mintegral ad SDK's store of cached campaigns (the SDK is not served by any
// registry): the campaigns of a unit, by cache level and cache type, in the SDK's database.
package com.mintegral.msdk.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mintegral.msdk.base.dao.BaseDao;
import com.mintegral.msdk.base.dao.DatabaseHelper;
import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;

public final class CampaignDao extends BaseDao<CampaignEx> {
    private static final String TABLE = "campaign";
    private static CampaignDao instance;

    private CampaignDao(DatabaseHelper helper) {
        super(helper);
        getWriteDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id TEXT, unit_id TEXT,"
                + " level INTEGER, cache_type INTEGER, tab INTEGER, type INTEGER, ts INTEGER, app_name TEXT,"
                + " app_desc TEXT, icon_url TEXT, image_url TEXT, package_name TEXT, rating REAL, request_id TEXT,"
                + " notice_url TEXT, host TEXT)");
    }

    public static synchronized CampaignDao getInstance(DatabaseHelper helper) {
        if (instance == null) {
            instance = new CampaignDao(helper);
        }
        return instance;
    }

    public synchronized void deleteCampaigns(String unitId, int level, int cacheType) {
        getWriteDatabase().delete(TABLE, "unit_id=? AND level=? AND cache_type=?",
                new String[] {unitId, String.valueOf(level), String.valueOf(cacheType)});
    }

    public synchronized void deleteCampaign(String id, String unitId, int level, int cacheType) {
        getWriteDatabase().delete(TABLE, "id=? AND unit_id=? AND level=? AND cache_type=?",
                new String[] {id, unitId, String.valueOf(level), String.valueOf(cacheType)});
    }

    public synchronized boolean hasCampaign(String id, int tab, String unitId, int level, int type) {
        try (Cursor cursor = getReadDatabase().query(TABLE, new String[] {"id"},
                "id=? AND tab=? AND unit_id=? AND level=? AND type=?", new String[] {id, String.valueOf(tab),
                        unitId, String.valueOf(level), String.valueOf(type)}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /** Stores the campaign for the unit, in place of the unit's campaign of the same id. */
    public synchronized void saveCampaign(CampaignEx campaign, String unitId, int cacheType) {
        SQLiteDatabase db = getWriteDatabase();
        db.delete(TABLE, "id=? AND unit_id=? AND cache_type=?",
                new String[] {campaign.getId(), unitId, String.valueOf(cacheType)});
        ContentValues values = new ContentValues();
        values.put("id", campaign.getId());
        values.put("unit_id", unitId);
        values.put("level", campaign.getCacheLevel());
        values.put("cache_type", cacheType);
        values.put("tab", campaign.getTab());
        values.put("type", campaign.getType());
        values.put("ts", campaign.getTimestamp());
        values.put("app_name", campaign.getAppName());
        values.put("app_desc", campaign.getAppDesc());
        values.put("icon_url", campaign.getIconUrl());
        values.put("image_url", campaign.getImageUrl());
        values.put("package_name", campaign.getPackageName());
        values.put("rating", campaign.getRating());
        values.put("request_id", campaign.getRequestId());
        values.put("notice_url", campaign.getNoticeUrl());
        values.put("host", campaign.getHost());
        db.insert(TABLE, null, values);
    }

    /** Up to count campaigns of the unit at the level, oldest first; null when there are none. */
    public synchronized List<CampaignEx> getCampaigns(String unitId, int count, int level, int cacheType) {
        List<CampaignEx> campaigns = new ArrayList<>();
        try (Cursor cursor = getReadDatabase().query(TABLE, null, "unit_id=? AND level=? AND cache_type=?",
                new String[] {unitId, String.valueOf(level), String.valueOf(cacheType)}, null, null, "ts",
                count > 0 ? String.valueOf(count) : null)) {
            while (cursor.moveToNext()) {
                CampaignEx campaign = new CampaignEx();
                campaign.setId(cursor.getString(cursor.getColumnIndex("id")));
                campaign.setCacheLevel(cursor.getInt(cursor.getColumnIndex("level")));
                campaign.setTab(cursor.getInt(cursor.getColumnIndex("tab")));
                campaign.setType(cursor.getInt(cursor.getColumnIndex("type")));
                campaign.setTimestamp(cursor.getLong(cursor.getColumnIndex("ts")));
                campaign.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
                campaign.setAppDesc(cursor.getString(cursor.getColumnIndex("app_desc")));
                campaign.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
                campaign.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                campaign.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
                campaign.setRating(cursor.getDouble(cursor.getColumnIndex("rating")));
                campaign.setRequestId(cursor.getString(cursor.getColumnIndex("request_id")));
                campaign.setNoticeUrl(cursor.getString(cursor.getColumnIndex("notice_url")));
                campaign.setHost(cursor.getString(cursor.getColumnIndex("host")));
                campaigns.add(campaign);
            }
        }
        return campaigns.isEmpty() ? null : campaigns;
    }
}
