/*
 * Drives a waterfall of mediation adapters: each step takes the next adapter from the provider,
 * reports a request event and asks the AdapterLoader to load it, and a load that throws moves
 * straight on to the next adapter. A failure reported through onFailure logs an error response,
 * releases the current adapter and continues the chain; when the provider runs out, the completion
 * notifier fires. currentAdapter is the shared state, and clicks, impressions and the success
 * report all refer to whichever adapter was last taken from the provider.
 */
package com.yandex.mobile.ads.mediation;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.model.AdapterResponse;
import com.yandex.mobile.ads.tracking.TrackingUrlSender;
import com.yandex.mobile.ads.mediation.reporting.EventReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediationLoader<T, L> {

    private final AdapterLoader<T, L> adapterLoader;
    private final AdapterCompletionNotifier completionNotifier;
    private final AdapterProvider<T> adapterProvider;
    private final EventReporter reporter;

    /**
     * Null before the first load and after the provider is exhausted; in that state click,
     * impression and response reports are skipped.
     */
    private AdapterHolder<T> currentAdapter;

    public MediationLoader(
            AdapterLoader<T, L> adapterLoader,
            EventReporter reporter,
            AdapterProvider<T> adapterProvider,
            AdapterCompletionNotifier completionNotifier) {

        this.adapterLoader = adapterLoader;
        this.completionNotifier = completionNotifier;
        this.adapterProvider = adapterProvider;
        this.reporter = reporter;
    }

    /**
     * Nests the exception text one level down, so the event carries reason mapped to a map holding
     * exception_in_adapter, whereas AdapterInstantiator puts a plain string under reason.
     */
    private void reportException(Context context,
            Throwable e,
            AdapterResponse response) {
        final HashMap<String, Object> reason = new HashMap<String, Object>();
        reason.put("exception_in_adapter", e.toString());
        final HashMap<String, Object> values = new HashMap<String, Object>();
        values.put("reason", reason);
        reporter.reportAdapterInvalid(context, response, values);
    }

    private void reportAdapterResponse(Context context,
                                       Map<String, Object> values) {
        if (currentAdapter != null) {
            final AdapterResponse adapterResponse = currentAdapter.getResponse();
            reporter.reportAdapterResponse(context, adapterResponse, values);
        }
    }

    /**
     * Releases the current adapter, if any; an exception from release is sent as an
     * invalid-adapter event instead of propagating, so the caller can go on to the next adapter.
     */
    public void startAdapter(Context context) {
        if (null != currentAdapter) {
            try {
                adapterLoader.release(currentAdapter.getAdapter());
            } catch (Throwable e) {
                reportException(context, e, currentAdapter.getResponse());
            }
        }
    }

    public void onFailure(Context context, AdRequestError error, L loadParams) {
        final HashMap<String, Object> errorValue = new HashMap<String, Object>();
        errorValue.put("status", "error");
        errorValue.put("error_code", error.getCode());

        // Order matters: the error is reported while currentAdapter still points at the failed
        // adapter, which is released next, before loadNextAdapter overwrites the field.
        reportAdapterResponse(context, errorValue);
        startAdapter(context);
        loadNextAdapter(context, loadParams);
    }

    public void loadNextAdapter(Context context, L loadParams) {
        do {
            // The field is assigned before the null check, so once the provider is exhausted
            // currentAdapter stays null.
            currentAdapter = adapterProvider.getNextAdapter(context);
            if (null == currentAdapter) {
                // Completion is signalled only when no adapter is left; a load call that returns
                // normally ends the loop without notifying.
                completionNotifier.notifyListener();
                break;
            }

            final AdapterResponse adapterResponse = currentAdapter.getResponse();
            reporter.reportAdapterRequest(context, adapterResponse);
            try {
                adapterLoader.load(context, currentAdapter.getAdapter(), loadParams,
                        currentAdapter.getExtras(), currentAdapter.getAdapterParameters());
                // The loop ends once load returns normally; moving on to another adapter after
                // that depends on onFailure being called.
                break;
            } catch (Throwable e) {
                // A throwing load is reported as invalid and the loop immediately asks the
                // provider for the next adapter.
                reportException(context, e, adapterResponse);
            }
        } while (true);
    }

    public void onClick(Context context) {
        if (currentAdapter != null) {
            final AdapterResponse adapterResponse = currentAdapter.getResponse();
            final List<String> clickTrackingUrls = adapterResponse.getClickTrackingUrls();
            // A null URL list is skipped, but the click event is still reported.
            if (null != clickTrackingUrls) {
                for (final String url : clickTrackingUrls) {
                    TrackingUrlSender.send(context, url);
                }
            }
            reporter.reportClick(context, adapterResponse);
        }
    }

    public void onImpression(Context context) {
        if (currentAdapter != null) {
            final AdapterResponse adapterResponse = currentAdapter.getResponse();
            final List<String> impressionTrackingUrls = adapterResponse.getImpressionTrackingUrls();
            if (null != impressionTrackingUrls) {
                for (final String url : impressionTrackingUrls) {
                    TrackingUrlSender.send(context, url);
                }
            }
            reporter.reportImpression(context, adapterResponse);
        }
    }

    /**
     * Attributed to the current adapter; if none is set, nothing is sent.
     */
    public void reportSuccess(Context context) {
        final Map<String, Object> values = new HashMap<String, Object>();
        values.put("status", "success");
        reportAdapterResponse(context, values);
    }
}
