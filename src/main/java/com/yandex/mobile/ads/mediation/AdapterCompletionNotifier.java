/*
 * Tells a mediation listener that the adapter chain has finished, handing it a params provider
 * built once from the mediation data.
 */
package com.yandex.mobile.ads.mediation;

import com.yandex.mobile.ads.MediationListener;
import com.yandex.mobile.ads.model.MediationAdapterData;
import com.yandex.mobile.ads.params.ExtendedParamsProvider;
import com.yandex.mobile.ads.params.ParamsProvider;

import java.lang.ref.WeakReference;

public final class AdapterCompletionNotifier {

    /**
     * Held weakly so the notifier does not keep the listener alive; if the listener has been
     * collected, notifyListener does nothing.
     */
    private final WeakReference<MediationListener> listenerRef;
    private final ParamsProvider paramsProvider;

    public AdapterCompletionNotifier(MediationListener listener,
            MediationAdapterData adapterData) {
        listenerRef = new WeakReference<MediationListener>(listener);
        paramsProvider = new ExtendedParamsProvider(adapterData);
    }

    final void notifyListener() {
        final MediationListener listener = listenerRef.get();
        if (listener != null) {
            listener.onAdapterCompleted(paramsProvider);
        }
    }
}
