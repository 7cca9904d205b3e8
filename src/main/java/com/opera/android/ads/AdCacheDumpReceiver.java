/*
 * Broadcast receiver that, for the ad-cache dump action, assembles a multi-line text report of the
 * ad service's state. It reads the access id and the cached ads. Once an ad controller exists, it
 * adds the tracker's regular, RTB and inactive placements plus the preloader's inflight placements
 * and open bids. Each section is produced by DescriptionFormatter.formatList with its own empty
 * message. Nothing happens for a null intent, any other action, or an ads service that is not an
 * AdsServiceImpl.
 */
package com.opera.android.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import unnamed.AppContext;
import unnamed.AdsService;
import unnamed.AdsServiceImpl;
import unnamed.PlacementConfig;
import unnamed.AdManager;
import unnamed.NotEligibleFilter;
import unnamed.AdDescriber;
import unnamed.AdPreloader;
import unnamed.ItemDescriber;
import unnamed.DescriptionFormatter;
import unnamed.CollectionUtils;
import unnamed.Filter;

public class AdCacheDumpReceiver extends BroadcastReceiver {

   private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");


   @Override
   public void onReceive(Context context, Intent intent) {
      if(intent != null) {
         String action = intent.getAction();
         String dumpAction = "com.opera.android.ads.ACTION_DUMP_AD_CACHE";
         boolean isDumpAction = dumpAction.equals(action);
         if(isDumpAction) {
            AdsService adsService = AppContext.getAdsService();
            if(adsService instanceof AdsServiceImpl) {
               AdsServiceImpl adserviceimpl = (AdsServiceImpl)adsService;
               Date dumpDate = new Date();
               String accessId = adserviceimpl.getAccessId();
               String accessIdLine;
               // The access id line is left out entirely when no id is set.
               if(accessId != null) {
                  String accessIdPrefix = "AccessId = ";
                  accessIdLine = accessIdPrefix + accessId + "\n";
               } else {
                  accessIdLine = "";
               }

               String trackerDump;
               // Without a controller, all placement sections collapse into one placeholder line.
               if(adserviceimpl.adController != null) {
                  AdPreloader adPreloader = adserviceimpl.adController;
                  AdManager adUnitTracker = adPreloader.adManager;
                  // Inactive placements are the tracker's ad units that NotEligibleFilter selects,
                  // listed after the active regular and RTB ones.
                  String placementsDump = DescriptionFormatter.formatList("Active regular placements", adUnitTracker.getAvailableAds(),
                          PlacementConfig::describe, "There are no active regular placements in tracker")
                          + DescriptionFormatter.formatList("Active RTB placements", adUnitTracker.getAvailableSpecialAds(),
                          PlacementConfig::describe, "There are no active RTB placements in tracker")
                          + DescriptionFormatter.formatList("Inactive placements",
                          CollectionUtils.filter((Collection)adUnitTracker.adUnits, (Filter)new NotEligibleFilter(adUnitTracker)),
                          PlacementConfig::describe, "There are no inactive placements in tracker");
                  trackerDump = placementsDump
                          + DescriptionFormatter.formatList("Inflight placements", adPreloader.loadedPlacements,
                          PlacementConfig::describe, "There are no inflight placements")
                          + DescriptionFormatter.formatList("Open RTB bids", adPreloader.pendingPlacements,
                          ItemDescriber.DESCRIBER, "No RTB bids open");
               } else {
                  trackerDump = "No ad configuration available yet.\n";
               }

               // Final order is the access id, the ad cache contents, then the controller
               // sections.
               String dump = accessIdLine + DescriptionFormatter.formatList("AdCache", adserviceimpl.adCache.ads,
                       AdDescriber.INSTANCE, "There are no ads in ad cache") + trackerDump;
               new StringBuilder("Dump generation time: ").append(dateFormat.format(dumpDate));
               dump.split("\n");
            }
         }
      }

   }
}
