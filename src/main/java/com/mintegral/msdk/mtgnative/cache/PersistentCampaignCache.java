/*
 * Caches campaigns in one static in-memory map, shared by all instances of this class and held
 * only while the process runs. Each method passes that map to a BaseCampaignCache helper, so
 * expiry follows the level-1 timeout and a load with a count of zero removes the batch.
 */
package com.mintegral.msdk.mtgnative.cache;

import com.mintegral.msdk.out.Campaign;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ThrowableUtils;

public final class PersistentCampaignCache extends BaseCampaignCache
{
    private static Map<String, Map<Long, Object>> cache = new HashMap();

    @Override
    public final void clear(String paramString)
    {
        try
        {
            removeKey(paramString, cache);
            return;
        }
        catch (Exception localException)
        {
            ThrowableUtils.printStackTrace(localException);
        }
    }

    @Override
    public final void put(Object paramObject1, Object paramObject2)
    {
        putCampaigns((String)paramObject1, (List)paramObject2, cache);
    }

    @Override
    public final void remove(String paramString, Campaign paramCampaign)
    {
        removeCampaign(paramCampaign, paramString, cache);
    }

    @Override
    public final Object load(Object paramObject, int paramInt)
    {
        return getCampaigns((String)paramObject, cache, paramInt);
    }
}
