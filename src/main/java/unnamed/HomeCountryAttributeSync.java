/*
 * Keeps the "Home country" user attribute in step with the current country. The constructor builds
 * an uploader backed by the attribute preference cache, listens for country changes, and registers
 * a listener for the notifications setting. It then starts the uploader's background collection of
 * all attributes.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;

public final class HomeCountryAttributeSync implements CountryListener
{

    private final UserAttributeUploader attributeUploader;
    private final CountryManager        countryProvider;

    public HomeCountryAttributeSync(Context context)
    {
        attributeUploader = new UserAttributeUploader(context, new AttributeCache(AppContext.getLazyPreferences(PrefName.LEANPLUM_USER_ATTRIBUTES)), AppInitializer.getLeanplumConfig(), (byte) 0);
        countryProvider = CountryManager.getInstance();
        countryProvider.addListener(this);
        EventBus.register(new NotificationsSettingListener(attributeUploader, (byte) 0));
        AsyncTaskHelper.executeSafely(attributeUploader, new Void[0]);
    }

    @Override
    public final void onCountryChanged(boolean changed)
    {
        // An attribute is sent only when a home country is known and differs from the cached
        // value. updateAttribute stores the new value before it is sent.
        if (!(countryProvider.getCurrent().homeCountry == null))
        {
            String home = countryProvider.getCurrent().homeCountry;
            if (attributeUploader.attributes.updateAttribute("Home country", home))
            {
                attributeUploader.sendAttributes(Collections.singletonMap("Home country", (Object) home));
            }
        }
    }
}
