/*
 * Serves as the base for campaign caches and holds static helpers that work on a map from a key
 * string to a map of store time to campaign list. putCampaigns replaces the key's entry with one
 * list stamped with the current time. getCampaigns reads that list back until the level-1 timeout
 * from settings has passed. removeCampaign and removeKey drop one campaign or the whole key.
 * Subclasses pass in their own map, so the helpers keep no state of their own.
 */
package com.mintegral.msdk.mtgnative.cache;

import android.text.TextUtils;

import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.utils.StringUtils;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.setting.Setting;
import com.mintegral.msdk.setting.SettingManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ThrowableUtils;

public abstract class BaseCampaignCache<K, V>
{
    // Falls back to the default setting when the app has none of its own
    public static long getExpiryMillis()
    {
        SettingManager.getInstance();
        Setting localSetting = SettingManager.getSetting(SdkController.getInstance().getAppId());
        if (localSetting == null)
        {
            SettingManager.getInstance();
            localSetting = SettingManager.getDefaultSetting();
        }
        // The setting is in seconds; a timeout of 3600 gives 3,600,000 milliseconds.
        return localSetting.getCacheLevel1Timeout() * 1000L;
    }

    public abstract void clear(String paramString);

    public abstract void put(K paramK, V paramV);

    public abstract V load(K paramK, int paramInt);

    public V query(K paramK, int paramInt)
    {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public abstract void remove(String paramString, Campaign paramCampaign);

    public static List<Campaign> getCampaigns(String paramString, Map<String, Map<Long, Object>> paramMap , int paramInt)
    {
        // Null comes back for an empty key, a null map, an unknown key or a key with no stored
        // batches.
        if (TextUtils.isEmpty(paramString))
            return null;
        if (paramMap == null)
            return null;
        if (!paramMap.containsKey(paramString))
            return null;
        Map localMap = (Map)paramMap.get(paramString);
        if ((localMap == null) || (localMap.size() <= 0))
            return null;
        Iterator localIterator = localMap.entrySet().iterator();
        while (localIterator.hasNext())
        {
            Map.Entry localEntry = (Map.Entry)localIterator.next();
            // Keys are the store times set by putCampaigns, and getExpiryMillis is read again for
            // every entry visited.
            long l = ((Long)localEntry.getKey()).longValue();
            // An expired entry is dropped and ends the lookup
            if (System.currentTimeMillis() - l > getExpiryMillis())
            {
                localIterator.remove();
                return null;
            }
            List localList = (List)localEntry.getValue();
            // An entry with a null or empty list is skipped, and the loop moves on to the next
            // one.
            if ((localList != null) && (localList.size() > 0))
            {
                // A count of zero takes the whole batch: it is copied and its entry removed, so a
                // second call for the same key finds nothing.
                if (paramInt == 0)
                {
                    List localResult = new ArrayList();
                    localResult.addAll(localList);
                    localIterator.remove();
                    return localResult;
                }
                // Any other count returns a view of at most that many leading campaigns, backed by
                // the cached list and left in place; with 5 cached, 3 gives the first 3 and 10
                // gives all 5.
                return localList.subList(0, Math.min(localList.size(), paramInt));
            }
        }
        return null;
    }

    public static void removeCampaign(Campaign paramCampaign, String paramString, Map<String, Map<Long, Object>> paramMap)
    {
        if ((paramCampaign != null) && (!TextUtils.isEmpty(paramString)) && (paramMap != null) && (paramMap.containsKey(paramString)))
        {
            // Each stored batch loses at most one campaign, the first whose id matches.
            for (Map.Entry<Long, Object> localEntry : paramMap.get(paramString).entrySet())
            {
                List localList = (List)localEntry.getValue();
                if ((localList != null) && (localList.size() > 0))
                {
                    Iterator localIterator = localList.iterator();
                    while (localIterator.hasNext())
                    {
                        Campaign localCampaign = (Campaign)localIterator.next();
                        if (localCampaign.getId().equals(paramCampaign.getId()))
                        {
                            localIterator.remove();
                            break;
                        }
                    }
                }
            }
        }
    }

    public static void putCampaigns(String paramString, List<Campaign> paramList, Map<String, Map<Long, Object>> paramMap)
    {
        if (TextUtils.isEmpty(paramString))
            return;
        if (paramList == null)
            return;
        if (paramList.size() <= 0)
            return;
        HashMap localHashMap = new HashMap();
        // The new map replaces any earlier entry for the key, so each key holds one batch; an
        // empty or null list returns early and leaves the old batch in place.
        localHashMap.put(Long.valueOf(System.currentTimeMillis()), paramList);
        paramMap.put(paramString, localHashMap);
    }

    public static void removeKey(String paramString, Map<String, Map<Long, Object>> paramMap)
    {
    	try {
			if ((!StringUtils.isEmpty(paramString)) && (paramMap != null) && (paramMap.containsKey(paramString)))
			{
			    // The matching key is dropped through the key set's iterator, and any exception is
			    // logged and swallowed.
			    Iterator<String> localIterator = paramMap.keySet().iterator();
			    while (localIterator.hasNext())
			    {
			        String str = localIterator.next();
			        if ((StringUtils.isNotEmpty(str)) && (str.equals(paramString)))
			            localIterator.remove();
			    }
			}
			
		} catch (Exception e) {
			ThrowableUtils.printStackTrace(e);
		}

    }
}
