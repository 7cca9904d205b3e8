/*
 * Chooses the adapter factory for a load request: the mediation-aware factory when mediation data
 * is present, otherwise the legacy factory built from the whole request.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.model.MediationAdapterData;

/**
 * This class implements factory pattern.
 */
public final class MediationAdapterCreator {

    public static AdapterFactory create(AdLoadRequest<String> adRequest) {
        final MediationAdapterData adapterData = adRequest.getMediationData();
        return adapterData != null ? new DefaultAdapterFactory(adapterData)
                : new LegacyAdapterFactory(adRequest);
    }
}
