/*
 * Stores offer-wall click records in the offer_wall_click table and tracks whether each click led
 * to an install. insertOrUpdateClick writes a row with install_status 0. It updates the row in
 * place when the request id already exists; otherwise it inserts, first trimming the oldest row
 * for a host that already holds 100 or more. markInstalled later sets install_status to 1 for a
 * campaign and unit. That moves those rows out of getUninstalledByUnitId and into
 * getInstalledCampaignIds, and shields them from deleteExpired. The instance methods synchronize
 * on the one shared instance, so the private helpers run under the same lock as their public
 * callers.
 */
package com.mintegral.msdk.base.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.OfferWallClick;
import com.mintegral.msdk.base.utils.MLogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionHandler;

public class OfferWallClickDao
  extends BaseDao<OfferWallClick>
{
  /**
   * Built lazily by getInstance; it stays null while the SDK controller has no context.
   */
  private static OfferWallClickDao instance;
  private static final String TAG = OfferWallClickDao.class.getName();
  
  private OfferWallClickDao(DatabaseHelper paramDatabaseHelper)
  {
    super(paramDatabaseHelper);
  }
  
  /**
   * Returns how many rows share the given host, or 0 when the query fails or yields no row;
   * insertOrUpdateClick uses it to cap the rows kept per host.
   */
  private synchronized int countByHost(String paramString)
  {
    Cursor localCursor = null;
    int i = 0;
    try
    {
      localCursor = getReadDatabase().rawQuery("select count(*) from offer_wall_click where host=?", new String[] { paramString });
      if ((localCursor != null) && (localCursor.moveToFirst())) {
        i = localCursor.getInt(0);
      }
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return i;
  }
  
  /**
   * Creation is double-checked under the DaoLock class lock. When no context is available it logs
   * and returns null, and since instance stays unset the next call tries again, so callers get
   * null until a context exists.
   */
  public static OfferWallClickDao getInstance()
  {
    try
    {
      if (instance == null) {
        synchronized (DaoLock.class)
        {
          if (instance == null)
          {
            Context localContext = SdkController.getInstance().getContext();
            if (localContext != null) {
              instance = new OfferWallClickDao(DatabaseHelperFactory.getInstance(localContext));
            } else {
              MLogger.warn(TAG, "OfferWallClickDao get Context is null");
            }
          }
        }
      }
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
    }
    return instance;
  }
  
  /**
   * Reports whether a row with this click id exists; the loop re-checks the column value and
   * returns on the first match, and any error counts as not found.
   */
  private synchronized boolean hasClickId(String paramString)
  {
    Cursor localCursor = null;
    try
    {
      localCursor = getReadDatabase().rawQuery("select * from offer_wall_click where clickId = ?", new String[] { paramString });
      if ((localCursor != null) && (localCursor.getCount() > 0)) {
        while (localCursor.moveToNext()) {
          if (localCursor.getString(localCursor.getColumnIndex("clickId")).equals(paramString)) {
            return true;
          }
        }
      }
      return false;
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
      return false;
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
  }
  
  /**
   * Returns the campaign ids of installed rows for a unit, one entry per row, so a campaign
   * recorded in two rows appears twice. The result is null, not empty, for an empty unit id, for
   * no matches, and when the query throws.
   */
  public final synchronized List<String> getInstalledCampaignIds(String paramString)
  {
    List<String> localList = null;
    if (TextUtils.isEmpty(paramString)) {
      return localList;
    }
    Cursor localCursor = null;
    try
    {
      localCursor = getReadDatabase().rawQuery("SELECT * FROM offer_wall_click where unitId=? and install_status=1", new String[] { paramString });
      if ((localCursor != null) && (localCursor.getCount() > 0))
      {
        localList = new ArrayList<>();
        while (localCursor.moveToNext()) {
          localList.add(localCursor.getString(localCursor.getColumnIndex("campaignId")));
        }
      }
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localList;
  }
  
  /**
   * Removes uninstalled clicks for a unit that are older than paramLong milliseconds; installed
   * rows are kept whatever their age.
   */
  public final synchronized void deleteExpired(long paramLong, String paramString)
  {
    try
    {
      if (!TextUtils.isEmpty(paramString))
      {
        // Cutoff example: with paramLong 3600000 and a current time of 10000000, rows whose time
        // is below 6400000 are deleted.
        String str = "time<" + (System.currentTimeMillis() - paramLong) + " and unitId=? and install_status=0";
        String[] arrayOfString = new String[] { paramString };
        if (getWriteDatabase() != null) {
          getWriteDatabase().delete("offer_wall_click", str, arrayOfString);
        }
      }
      else
      {
        MLogger.warn(TAG, "unitId not for null");
      }
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
    }
  }
  
  public final synchronized void insertOrUpdateClick(CampaignEx paramCampaignEx, String paramString)
  {
    try
    {
      if ((getWriteDatabase() != null) && ((paramCampaignEx != null) || (!TextUtils.isEmpty(paramString))))
      {
        ContentValues localContentValues = new ContentValues();
        // The request id doubles as the click id, which is the key used below to choose update
        // over insert.
        localContentValues.put("clickId", paramCampaignEx.getRequestId());
        localContentValues.put("time", Long.valueOf(System.currentTimeMillis()));
        localContentValues.put("noticeUrl", paramCampaignEx.getNoticeUrl());
        localContentValues.put("unitId", paramString);
        localContentValues.put("host", paramCampaignEx.getHost());
        localContentValues.put("campaignId", paramCampaignEx.getId());
        // The update path also writes this 0, so re-recording a click for an existing click id
        // resets its install status.
        localContentValues.put("install_status", Integer.valueOf(0));
        // An empty request id always takes the insert branch, so such clicks are never merged into
        // one row.
        if ((!TextUtils.isEmpty(paramCampaignEx.getRequestId())) && (hasClickId(paramCampaignEx.getRequestId())))
        {
          String[] arrayOfString = new String[] { String.valueOf(paramCampaignEx.getRequestId()) };
          getWriteDatabase().update("offer_wall_click", localContentValues, "clickId=?", arrayOfString);
        }
        else
        {
          // Trim one row once this host already has more than 99 clicks stored
          if (countByHost(paramCampaignEx.getHost()) > 99) {
            // Example: with 100 rows stored for a host, the row with the smallest time is removed
            // before the insert, leaving 100 again; each call removes at most one row.
            getWriteDatabase().execSQL("delete from offer_wall_click WHERE id in(select id from offer_wall_click where host=? order by time asc limit 1)", new Object[] { paramCampaignEx.getHost() });
          }
          getWriteDatabase().insert("offer_wall_click", null, localContentValues);
        }
      }
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
    }
  }
  
  /**
   * Both the campaign id and the unit id must be non-empty or nothing changes; only SQLException
   * is caught here.
   */
  public final synchronized void markInstalled(String paramString1, String paramString2)
  {
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2))) {
      return;
    }
    try
    {
      String str = "UPDATE offer_wall_click Set install_status==1 WHERE campaignId=? AND unitId=?";
      if (getReadDatabase() != null) {
        getReadDatabase().execSQL(str, new Object[] { paramString1, paramString2 });
      }
    }
    catch (SQLException localSQLException)
    {
      ExceptionHandler.handle(localSQLException);
    }
  }
  
  /**
   * Builds one OfferWallClick per uninstalled row of the unit, reading each column by name.
   * Returns null for an empty unit id, for no matching rows, or for a failed query.
   */
  public final synchronized List<OfferWallClick> getUninstalledByUnitId(String paramString)
  {
    List<OfferWallClick> localList = null;
    if (TextUtils.isEmpty(paramString)) {
      return localList;
    }
    Cursor localCursor = null;
    try
    {
      localCursor = getReadDatabase().rawQuery("SELECT * FROM offer_wall_click where unitId=? and install_status=0", new String[] { paramString });
      if ((localCursor != null) && (localCursor.getCount() > 0))
      {
        localList = new ArrayList<>();
        while (localCursor.moveToNext())
        {
          String unitId = localCursor.getString(localCursor.getColumnIndex("unitId"));
          String clickId = localCursor.getString(localCursor.getColumnIndex("clickId"));
          String noticeUrl = localCursor.getString(localCursor.getColumnIndex("noticeUrl"));
          long time = localCursor.getLong(localCursor.getColumnIndex("time"));
          String host = localCursor.getString(localCursor.getColumnIndex("host"));
          String campaignId = localCursor.getString(localCursor.getColumnIndex("campaignId"));
          int installStatus = localCursor.getInt(localCursor.getColumnIndex("install_status"));
          localList.add(new OfferWallClick(campaignId, noticeUrl, clickId, time, unitId, host, installStatus));
        }
      }
    }
    catch (Exception localException)
    {
      ExceptionHandler.handle(localException);
    }
    finally
    {
      if (localCursor != null) {
        localCursor.close();
      }
    }
    return localList;
  }
}
