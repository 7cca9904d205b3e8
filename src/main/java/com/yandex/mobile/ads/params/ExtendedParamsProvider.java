/*
 * Builds ad request parameters like the default provider, but appends the mediation data's
 * parameters, and reports itself as the EXTENDED type. AdapterCompletionNotifier hands one of
 * these to the listener once the adapter chain ends.
 */
package com.yandex.mobile.ads.params;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.RequestUrlBuilder;
import com.yandex.mobile.ads.model.MediationAdapterData;

public final class ExtendedParamsProvider implements ParamsProvider {

    private final MediationAdapterData adapterData;

    public ExtendedParamsProvider(MediationAdapterData adapterData) {
        this.adapterData = adapterData;
    }

    @Override
    public final int getType() {
        return ParamsType.EXTENDED;
    }

    @Override
    public final String getParams(Context context, AdRequestHolder requestHolder) {
        final RequestUrlBuilder.Builder builder =
                RequestUrlBuilder.createBuilder(context, requestHolder);
        // Adapter parameters are added to the builder before build, so they appear in the
        // generated string; getBaseParams leaves them out.
        builder.addAdapterParameters(adapterData.getParameters());
        return builder.build();
    }

    @Override
    public final String getBaseParams(AdRequestHolder requestHolder) {
        return RequestUrlBuilder.buildUrl(requestHolder);
    }
}
