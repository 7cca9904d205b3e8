/*
 * Creates native ad loaders for configs whose format is NATIVE and returns null for any other
 * format. It also holds the static load counter and the one-time setup flag that loaders and
 * listeners share.
 */
package unnamed;

import android.content.Context;

public class NativeAdProvider
{
    private static final String logTag = NativeAdProvider.class.getSimpleName();

    /**
     * Incremented by AdLoadListener for each loaded ad and used in item ids.
     */
    static int loadCount;

    private final Context context;

    /**
     * Set by the first YandexNativeAdLoader so the SDK setup runs once per process.
     */
    static boolean adsInitialized;

    public NativeAdProvider(final Context context)
    {
        this.context = context;
    }

    public final ItemSource createLoader(final AdProviderConfig adRequest)
    {
        return adRequest.format == AdFormat.NATIVE
                ? new YandexNativeAdLoader(context, adRequest) : null;
    }
}
