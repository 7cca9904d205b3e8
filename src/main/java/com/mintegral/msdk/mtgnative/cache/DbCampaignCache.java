/*
 * Keeps campaigns in a database through CampaignDao, in two levels per key. put clears both levels
 * for the key and saves the new batch as level 1. load reads level 1, and once that batch is older
 * than the level-1 timeout it marks it level 2 and returns null. query then reads level 2 and
 * deletes it once the level-2 timeout has passed. remove deletes one campaign only after the DAO
 * reports it as stored.
 */
package com.mintegral.msdk.mtgnative.cache;

import android.text.TextUtils;

import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.db.CampaignDao;
import com.mintegral.msdk.base.dao.DatabaseHelperFactory;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.setting.Setting;
import com.mintegral.msdk.setting.SettingManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThrowableUtils;

public final class DbCampaignCache extends BaseCampaignCache
{
    private CampaignDao cacheStore;
    /**
     * Fixed at construction and given to the DAO on each read and delete call.
     */
    private int cacheType;

    public DbCampaignCache(int paramInt) {
        this.cacheType = paramInt;
        this.cacheStore = CampaignDao.getInstance(DatabaseHelperFactory.getInstance(SdkController.getInstance().getContext()));
    }

    // Level 1 uses the shared cache timeout, level 2 its own setting; any other level expires at once
    private static boolean isExpired(List<CampaignEx> paramList, int paramInt)
    {
        boolean bool;
        // An empty or null list never counts as expired.
        if ((paramList != null) && (paramList.size() > 0))
        {
            long l2 = System.currentTimeMillis();
            // Age is taken from the first campaign alone, so a batch saved together expires
            // together.
            long l1 = paramList.get(0).getTimestamp();
            long l3 = 0L;
            switch (paramInt)
            {
            case 1:
                l3 = getExpiryMillis();
                break;
            case 2:
            {
                SettingManager.getInstance();
                Setting localSetting = SettingManager.getSetting(SdkController.getInstance().getAppId());
                if (localSetting == null)
                {
                    SettingManager.getInstance();
                    localSetting = SettingManager.getDefaultSetting();
                }
                l3 = localSetting.getCacheLevel2Timeout() * 1000L;
                break;
            }
            // Any other level keeps a zero limit, so any positive age counts as expired.
            default:
                break;
            }
            // With a level-2 timeout of 7200 seconds the limit is 7,200,000 ms, so a batch stamped
            // 8,000,000 ms ago is expired.
            bool = l2 - l1 > l3;
        }
        else
            bool = false;
        return bool;
    }

    @Override
    public final void clear(String paramString)
    {
    }

    @Override
    public final void put(Object paramObject1, Object paramObject2)
    {
        String str = (String)paramObject1;
        List localList = (List)paramObject2;
        if ((!TextUtils.isEmpty(str)) && (localList.size() > 0))
        {
            // Both levels are cleared first, so the new batch fully replaces older ones for this
            // key and cache type.
            this.cacheStore.deleteCampaigns(str, 1, this.cacheType);
            this.cacheStore.deleteCampaigns(str, 2, this.cacheType);
            for (int i = 0; i < localList.size(); i++)
            {
                CampaignEx localCampaignEx = (CampaignEx)localList.get(i);
                localCampaignEx.setCacheLevel(1);
                this.cacheStore.saveCampaign(localCampaignEx, str, 1);
            }
        }
    }

    @Override
    public final void remove(String paramString, Campaign paramCampaign)
    {
        if ((paramCampaign != null) && (!TextUtils.isEmpty(paramString)))
        {
            try
            {
                // A campaign that is not a CampaignEx fails this cast; the exception is logged and
                // nothing is deleted.
                CampaignEx localCampaignEx = (CampaignEx)paramCampaign;
                if (this.cacheStore.hasCampaign(localCampaignEx.getId(), localCampaignEx.getTab(), paramString, localCampaignEx.getCacheLevel(), localCampaignEx.getType()))
                    this.cacheStore.deleteCampaign(localCampaignEx.getId(), paramString, localCampaignEx.getCacheLevel(), this.cacheType);
            }
            catch (Exception localException)
            {
                ThrowableUtils.printStackTrace(localException);
            }
        }
    }

    @Override
    public final Object load(Object paramObject, int paramInt)
    {
        ArrayList localArrayList = null;
        String str = (String)paramObject;
        List<CampaignEx> localList = this.cacheStore.getCampaigns(str, paramInt, 1, this.cacheType);
        if (localList != null)
        {
            // The expired branch returns null even though the campaigns are kept, so from then on
            // they are reachable only through query.
            if (isExpired(localList, 1))
            {
                // Expired level 1 campaigns are moved down to level 2
                for (int i = 0; i < localList.size(); i++)
                {
                    CampaignEx localCampaignEx = localList.get(i);
                    localCampaignEx.setCacheLevel(2);
                    this.cacheStore.saveCampaign(localCampaignEx, str, 1);
                }
                localArrayList = null;
            }
            else
            {
                // The result is a new list, so changing it does not change the list the DAO
                // returned.
                localArrayList = new ArrayList();
                localArrayList.addAll(localList);
            }
        }
        return localArrayList;
    }

    @Override
    public final Object query(Object paramObject, int paramInt)
    {
        List localResult = null;
        String str = (String)paramObject;
        List<CampaignEx> localList = this.cacheStore.getCampaigns(str, paramInt, 2, this.cacheType);
        if (localList != null)
        {
            if (isExpired(localList, 2))
            {
                // Expired level-2 campaigns are deleted and null is returned.
                this.cacheStore.deleteCampaigns(str, 2, this.cacheType);
            }
            else
            {
                ArrayList localArrayList = new ArrayList();
                localArrayList.addAll(localList);
                localResult = localArrayList;
            }
        }
        return localResult;
    }
}
