/*
 * Item source that requests native ads for one provider config. The first instance in the process,
 * guarded by NativeAdProvider.adsInitialized, enables the Metrica service components and activates
 * Metrica. It then turns off installed-app collection, location tracking and crash reports, and
 * disables ads logging. Each setCallback call builds a loader configuration from the placement key
 * and attaches an AdLoadListener that reports to the given callback. It also builds a request that
 * carries a coarsened last location when one is known.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.PinkiePie;
import com.yandex.metrica.ConfigurationService;
import com.yandex.metrica.MetricaEventHandler;
import com.yandex.metrica.MetricaService;
import com.yandex.metrica.YandexMetrica;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.MobileAds;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;

final class YandexNativeAdLoader implements ItemSource
{
    private final Context context;

    /**
     * Package-visible because AdLoadListener passes it into every NativeAdItem it creates.
     */
    final AdProviderConfig adRequest;

    /**
     * Cached across setCallback calls; once found and coarsened, it is reused rather than read
     * again.
     */
    private Location location;

    private final NativeAdEventListener eventListener = new YandexAdEventListener(this);

    YandexNativeAdLoader(final Context context, final AdProviderConfig adRequest)
    {
        this.context = context;
        this.adRequest = adRequest;
        // One-time SDK setup
        if(!NativeAdProvider.adsInitialized)
        {
            // The flag is set before the setup work, so no later constructor repeats it, even if a
            // step below throws.
            NativeAdProvider.adsInitialized = true;
            final PackageManager pm = this.context.getPackageManager();
            enableComponent(pm, MetricaService.class);
            enableComponent(pm, ConfigurationService.class);
            enableComponent(pm, MetricaEventHandler.class);
            YandexMetrica.activate(context, "YOUR_METRICA_API_KEY");
            // Turn off Metrica data collection
            YandexMetrica.setCollectInstalledApps(false);
            YandexMetrica.setTrackLocationEnabled(false);
            YandexMetrica.setReportCrashesEnabled(false);
            YandexMetrica.setReportNativeCrashesEnabled(false);

            MobileAds.enableLogging(false);
        }
    }

    private void enableComponent(final PackageManager pm, final Class<?> cl)
    {
        final ComponentName componentName = new ComponentName(context, cl);
        // The setting is written only when it differs, and DONT_KILL_APP keeps the running process
        // alive when it changes.
        if(pm.getComponentEnabledSetting(componentName)
                != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
        {
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    public final void setCallback(final ItemBatchListener mCallback)
    {
        // A new configuration and loader are built on every call, always with "medium" image
        // sizes.
        final NativeAdLoaderConfiguration config =
                new NativeAdLoaderConfiguration.Builder(adRequest.placementKey, true)
                        .setImageSizes("medium")
                        .build();

        final NativeAdLoader adLoader = new NativeAdLoader(context, config);
        // This ties each load result to the callback given in this call.
        adLoader.setOnLoadListener(new AdLoadListener(this, mCallback));

        final AdRequest.Builder builder = AdRequest.builder();
        if(location == null)
        {
            // The location is looked up only while none is cached, so a null result means the next
            // call tries again.
            location = CarrierInfoHolder.getInstance().getLastLocation();
            if(location != null)
            {
                // Round the location down to one decimal place before passing it on.
                location.setAltitude(Math.floor(location.getAltitude() * 10) / 10);
                location.setLatitude(Math.floor(location.getLatitude() * 10) / 10);
                location.setLongitude(Math.floor(location.getLongitude() * 10) / 10);
                location.setAccuracy(1);
            }
        }
        // The request carries a location only when one was found.
        if(location != null)
        {
            builder.withLocation(location);
        }

        builder.build();
        PinkiePie.DianePie();
    }

    @Override
    public final boolean isEnabled()
    {
        // Always enabled, with a fixed priority of 1.
        return true;
    }

    @Override
    public final int getPriority()
    {
        return 1;
    }
}
