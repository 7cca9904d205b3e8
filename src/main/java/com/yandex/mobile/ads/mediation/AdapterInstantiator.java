package com.yandex.mobile.ads.mediation;

import android.content.Context;

import com.yandex.mobile.ads.model.AdapterResponse;
import com.yandex.mobile.ads.model.MediationAdapterData;
import com.yandex.mobile.ads.mediation.reporting.EventReporter;
import com.yandex.mobile.ads.utils.ReflectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates adapters one by one according to mediation data.
 *
 * @param <T> type of adapter
 */
public final class AdapterInstantiator<T> {
    /**
     * Position in the response list. It is kept across calls and never reset, so each
     * createAdapter call resumes after the last response it tried.
     */
    private int index;

    private final MediationAdapterData adapterData;
    private final EventReporter reporter;
    private final AdapterParams params;

    /**
     * Default constructor
     *
     * @param adapterData mediation adapter data
     * @param params adapter params
     * @param reporter event reporter
     */
    public AdapterInstantiator(MediationAdapterData adapterData,
            AdapterParams params,
            EventReporter reporter) {
        this.adapterData = adapterData;
        this.params = params;
        this.reporter = reporter;
    }

    private void reportFailure(Context context,
                               AdapterResponse response,
                               String reason) {
        final Map<String, Object> values = new HashMap<String, Object>();
        values.put("reason", reason);
        reporter.reportAdapterInvalid(context, response, values);
    }

    /**
     * Creates adapter class using adapter data.
     *
     * @return adapter instance
     */
    public final AdapterHolder<T> createAdapter(Context context,
                                                Class<T> type) {
        // Returns null once every response has been tried without producing an adapter.
        AdapterHolder<T> holder = null;
        final List<AdapterResponse> responses = adapterData.getResponses();
        while (holder == null && index < responses.size()) {
            final AdapterResponse response = responses.get(index++);
            final String className = response.getClassName();
            try {
                Class<?> adapterClass = Class.forName(className);
                final Object object = ReflectionUtils.createInstance(adapterClass);
                // type.cast throws ClassCastException for a wrong type and returns null for a null
                // instance. The null case is skipped without a report.
                final T adapter = type.cast(object);
                if (null != adapter) {
                    holder = new AdapterHolder<T>(adapter, response, params);
                }
            } catch (ClassNotFoundException e) {
                // Class missing at runtime: reported, then the next response is tried.
                reportFailure(context, response, "could_not_create_adapter");
            } catch (ClassCastException e) {
                // in case if adapter doesn't fit mediation description - reports error
                // and goes to the next item of response list.
                reportFailure(context, response, "does_not_conform_to_protocol");
            } catch (Exception ignored) {
                //Skip this response and move to the next
            }
        }

        return holder;
    }
}
