/*
 * Base for the ad loaders: it keeps the context and provider config that subclasses read, always
 * reports itself enabled, and defaults to priority 1.
 */
package unnamed;

import android.content.Context;

abstract class AdLoaderBase implements ItemSource {

    protected final Context context;
    final AdProviderConfig adRequest;

    AdLoaderBase(Context context, AdProviderConfig adRequest) {
        this.adRequest = adRequest;
        this.context = context;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public int getPriority() {
        return 1;
    }
}
