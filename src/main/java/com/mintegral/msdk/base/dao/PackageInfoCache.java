/*
 * Stores records of package name, label, modify time and source in the pinfo table and reads them
 * back. One shared instance comes from getInstance, and every public method synchronizes on it.
 * That is why the existence check and the write that follows it in insertOrUpdate cannot
 * interleave with other calls on the instance. insertAsync passes a list to a background thread
 * that writes each entry through insertOrUpdate. queryAll and queryTopByLabel map rows into
 * PackageEntity objects and return null rather than an empty list when nothing is found.
 */
package com.mintegral.msdk.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mintegral.msdk.base.entity.PackageEntity;
import com.mintegral.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogUtil;

public class PackageInfoCache extends BaseDao<Campaign> {
    private static final String TAG = PackageInfoCache.class.getName();
    private static PackageInfoCache instance = null;

    private PackageInfoCache(DatabaseHelper databaseHelper) {
        super(databaseHelper);
    }

    /**
     * Double-checked lazy creation. Only the helper passed on the first call is used, and later
     * calls get the same instance whatever helper they pass.
     */
    public static PackageInfoCache getInstance(DatabaseHelper databaseHelper) {
        if (null == instance) {
            synchronized (PackageInfoCache.class) {
                if (null == instance) {
                    instance = new PackageInfoCache(databaseHelper);
                }
            }
        }
        return instance;
    }

    /**
     * Reports whether a row with this package name exists. A query failure is logged and reported
     * as false, which makes insertOrUpdate fall through to an insert.
     */
    private synchronized boolean hasPackage(String packageName) {
        boolean hasPackage = false;
        try {
            String sql = "SELECT package_name FROM pinfo WHERE package_name=?";
            Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{packageName});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                hasPackage = true;
            } else if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        return hasPackage;
    }

    /**
     * Returns 0 for a null entity. Otherwise it returns the count of rows updated when the name
     * already exists, or the new row id from insert. The value stays -1 when the writable database
     * is null or a write throws.
     */
    public final synchronized long insertOrUpdate(PackageEntity packageEntity) {
        if (packageEntity == null) {
            return 0L;
        } else {
            long resultId = -1;
            try {
                if (getWritableDatabase() != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("package_name", packageEntity.getPackageName());
                    contentValues.put("label", packageEntity.getLabel());
                    contentValues.put("modify_time", packageEntity.getModifyTime());
                    contentValues.put("pkg_source", packageEntity.getPkgSource());
                    // hasPackage locks the same monitor; Java locks are reentrant, so this call
                    // does not block.
                    if (hasPackage(packageEntity.getPackageName())) {
                        String whereStr = "package_name = ?";
                        resultId = getWritableDatabase().update("pinfo", contentValues, whereStr, new String[]{packageEntity.getPackageName()});
                    } else {
                        resultId = getWritableDatabase().insert("pinfo", null, contentValues);
                    }
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            return resultId;
        }
    }

    /**
     * 按照标识高低降序查询.
     *
     * @param limit 查询条数
     */
    public final synchronized List<PackageEntity> queryTopByLabel(int limit) {
        List<PackageEntity> caches = null;
        Cursor cursor = null;
        try {
            // The limit is concatenated into the SQL text, so limit 5 yields "LIMIT 5". Rows with
            // label 0 are excluded, and the rest come highest label first.
            String sql = "SELECT * FROM pinfo"
                    + " WHERE label <> 0 "
                    + " ORDER BY label DESC "
                    + "LIMIT " + limit;
            cursor = getReadableDatabase().rawQuery(sql, null);
            // caches stays null when the query yields no rows or throws, so callers must handle
            // null.
            if (cursor != null && cursor.getCount() > 0) {
                caches = new ArrayList<>();
                while (cursor.moveToNext()) {
                    PackageEntity packageEntity = new PackageEntity();
                    packageEntity.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
                    packageEntity.setLabel(cursor.getInt(cursor.getColumnIndex("label")));
                    packageEntity.setModifyTime(cursor.getLong(cursor.getColumnIndex("modify_time")));
                    packageEntity.setPkgSource(cursor.getString(cursor.getColumnIndex("pkg_source")));
                    caches.add(packageEntity);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return caches;
    }

    /**
     * 异步保存包名到数据库.
     */
    public final synchronized void insertAsync(List<PackageEntity> packageEntityList) {
        // A null or empty list returns at once, without starting a thread.
        if (packageEntityList == null || packageEntityList.size() == 0)
            return;

        // The method returns as soon as the thread starts, and the write results are discarded.
        // Each insertOrUpdate call takes the monitor separately, so other calls can run between
        // entries.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Iterates the caller's list itself while the thread runs.
                for (PackageEntity packageEntity : packageEntityList) {
                    insertOrUpdate(packageEntity);
                }
            }
        }).start();
    }

    public final synchronized List<PackageEntity> queryAll() {
        List<PackageEntity> caches = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM pinfo";
            cursor = getReadableDatabase().rawQuery(sql, null);
            // Same row mapping as queryTopByLabel but with no filter or ordering, so every stored
            // package is returned.
            if (cursor != null && cursor.getCount() > 0) {
                caches = new ArrayList<>();
                while (cursor.moveToNext()) {
                    PackageEntity packageEntity = new PackageEntity();
                    packageEntity.setPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
                    packageEntity.setLabel(cursor.getInt(cursor.getColumnIndex("label")));
                    packageEntity.setModifyTime(cursor.getLong(cursor.getColumnIndex("modify_time")));
                    packageEntity.setPkgSource(cursor.getString(cursor.getColumnIndex("pkg_source")));
                    caches.add(packageEntity);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return caches;
    }
}
