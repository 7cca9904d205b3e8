/*
 * Keeps a pbinfo table of per-package records, each holding a package name, a report string and a
 * uuid, with the package name acting as the key. insertOrUpdate checks existsPackage first and
 * then updates the matching row or inserts a new one. insertOrUpdateAll feeds a whole list through
 * insertOrUpdate on a new background thread. getAll reads every row back into PbInfo objects,
 * while deleteByPackage and deleteAll remove rows.
 */
package com.mintegral.msdk.base.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.mintegral.msdk.base.entity.PbInfo;
import com.mintegral.msdk.base.utils.MLogger;
import com.mintegral.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;

public class PbInfoDao
  extends BaseDao<Campaign>
{
  private static PbInfoDao instance;
  static final String TAG = PbInfoDao.class.getName();
  
  private PbInfoDao(DatabaseHelper paramDatabaseHelper)
  {
    super(paramDatabaseHelper);
  }
  
  /**
   * The helper passed by the first caller builds the single instance; helpers passed in later
   * calls are ignored.
   */
  public static PbInfoDao getInstance(DatabaseHelper paramDatabaseHelper)
  {
    if (instance == null) {
      synchronized (PbInfoDao.class)
      {
        if (instance == null) {
          instance = new PbInfoDao(paramDatabaseHelper);
        }
      }
    }
    return instance;
  }
  
  /**
   * True only when a row with this package name exists; a failed query is logged and reads as
   * false, which sends insertOrUpdate down the insert path.
   */
  private synchronized boolean existsPackage(String paramString)
  {
    boolean bool = false;
    try
    {
      Cursor localCursor = getReadDatabase().rawQuery("SELECT package_name FROM pbinfo WHERE package_name=?", new String[] { paramString });
      if ((localCursor != null) && (localCursor.getCount() > 0))
      {
        localCursor.close();
        bool = true;
      }
      else if (localCursor != null)
      {
        localCursor.close();
      }
    }
    catch (Throwable localThrowable)
    {
      MLogger.error(TAG, localThrowable.getMessage(), localThrowable);
    }
    return bool;
  }
  
  /**
   * Returns 0 for a null record and -1 when no writable database is available or an error is
   * thrown. Otherwise it returns the updated row count on the update path and the insert result on
   * the insert path.
   */
  public final synchronized long insertOrUpdate(PbInfo paramPbInfo, String paramString)
  {
    if (paramPbInfo == null) {
      return 0L;
    }
    long l1 = -1L;
    try
    {
      if (getWriteDatabase() != null)
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("package_name", paramPbInfo.packageName);
        localContentValues.put("report", paramPbInfo.report);
        // The uuid argument overwrites the stored uuid on update as well as on insert.
        localContentValues.put("uuid", paramString);
        if (existsPackage(paramPbInfo.packageName))
        {
          MLogger.debug(TAG, "insertOrUpdate update:" + paramPbInfo.packageName);
          l1 = getWriteDatabase().update("pbinfo", localContentValues, "package_name = ?", new String[] { paramPbInfo.packageName });
        }
        else
        {
          MLogger.debug(TAG, "insertOrUpdate insert:" + paramPbInfo.packageName);
          l1 = getWriteDatabase().insert("pbinfo", null, localContentValues);
        }
      }
    }
    catch (Throwable localThrowable)
    {
      MLogger.error(TAG, localThrowable.getMessage(), localThrowable);
    }
    return l1;
  }
  
  public final synchronized void deleteByPackage(String paramString)
  {
    try
    {
      if (getWriteDatabase() != null)
      {
        getWriteDatabase().delete("pbinfo", "package_name = ?", new String[] { paramString });
        MLogger.debug(TAG, "deleteByPKG：" + paramString);
      }
    }
    catch (Throwable localThrowable)
    {
      MLogger.error(TAG, localThrowable.getMessage(), localThrowable);
    }
  }
  
  /**
   * Returns at once; the writes happen later on a new thread. That thread takes the lock once per
   * item through insertOrUpdate, so other calls can run between items. The caller's list is
   * iterated on that thread after this method has returned.
   */
  public final synchronized void insertOrUpdateAll(final List<PbInfo> paramList, final String paramString)
  {
    if ((paramList == null) || (paramList.size() == 0))
    {
      MLogger.debug(TAG, "insertOrUpdate size为空 return");
      return;
    }
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        for (PbInfo localPbInfo : paramList) {
          insertOrUpdate(localPbInfo, paramString);
        }
      }
    }).start();
  }
  
  public final synchronized void deleteAll()
  {
    try
    {
      if (getWriteDatabase() != null)
      {
        // A null where clause deletes every row in pbinfo.
        getWriteDatabase().delete("pbinfo", null, null);
        MLogger.debug(TAG, "deleteAll");
      }
    }
    catch (Throwable localThrowable)
    {
      MLogger.error(TAG, localThrowable.getMessage(), localThrowable);
    }
  }
  
  /**
   * Returns one PbInfo per row, or null when the table is empty or the query fails.
   */
  public final synchronized List<PbInfo> getAll()
  {
    Cursor localCursor = null;
    List<PbInfo> localList = null;
    try
    {
      localCursor = getReadDatabase().rawQuery("SELECT * FROM pbinfo", null);
      if ((localCursor != null) && (localCursor.getCount() > 0))
      {
        localList = new ArrayList<>();
        while (localCursor.moveToNext())
        {
          PbInfo localPbInfo = new PbInfo();
          localPbInfo.packageName = localCursor.getString(localCursor.getColumnIndex("package_name"));
          localPbInfo.report = localCursor.getString(localCursor.getColumnIndex("report"));
          localPbInfo.uuid = localCursor.getString(localCursor.getColumnIndex("uuid"));
          MLogger.debug(TAG, "getAllPBInfo pb：" + localPbInfo.packageName + " uuid:" + localPbInfo.uuid);
          localList.add(localPbInfo);
        }
        MLogger.debug(TAG, "getAllPBInfo lis.size:" + localList.size());
      }
    }
    catch (Throwable localThrowable)
    {
      MLogger.error(TAG, localThrowable.getMessage(), localThrowable);
    }
    finally
    {
      if (localCursor != null) {
        // Closing is wrapped separately so that a failure to close is logged rather than thrown
        // out of the finally block.
        try
        {
          localCursor.close();
        }
        catch (Throwable localThrowable)
        {
          MLogger.error(TAG, localThrowable.getMessage(), localThrowable);
        }
      }
    }
    return localList;
  }
}
