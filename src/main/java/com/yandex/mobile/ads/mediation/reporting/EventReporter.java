/*
 * Turns mediation lifecycle steps into analytics events and hands them to the shared
 * EventDispatcher. Each event carries the block id of the wrapped request, the adapter class name
 * and that adapter's parameters, plus any extra values the caller passes. An impression produces a
 * start and a success event back to back.
 */
package com.yandex.mobile.ads.mediation.reporting;

import android.content.Context;

import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.model.AdapterResponse;
import com.yandex.mobile.ads.report.Event;
import com.yandex.mobile.ads.report.Event.EventType;
import com.yandex.mobile.ads.report.EventDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    private final AdRequestHolder adRequest;

    public EventReporter(AdRequestHolder adRequest) {
        this.adRequest = adRequest;
    }

    private void sendEvent(Context context, EventType eventType,
            AdapterResponse adapterResponse) {
        // An immutable empty map lets the plain events share the same path without adding any
        // keys.
        sendEventWithParams(context, eventType, adapterResponse, Collections.<String, Object>emptyMap());
    }

    private void sendEventWithParams(Context context, EventType eventType,
            AdapterResponse adapterResponse, Map<String, Object> values) {
        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("block_id", adRequest.getBlockId());
        parameters.put("adapter", adapterResponse.getClassName());
        parameters.put("adapter_parameters", adapterResponse.getParameters());
        // Caller values are added last, so a caller key named block_id, adapter or
        // adapter_parameters replaces the standard entry.
        parameters.putAll(values);
        final Event event = new Event(eventType, parameters);
        // The dispatcher is looked up from the context for every event rather than stored.
        final EventDispatcher eventDispatcher = EventDispatcher.getInstance(context);
        eventDispatcher.dispatch(event);
    }

    public void reportClick(Context context, AdapterResponse adapterResponse) {
        sendEvent(context, EventType.CLICK, adapterResponse);
    }

    public void reportAdapterResponse(Context context,
            AdapterResponse adapterResponse,
            Map<String, Object> values) {
        sendEventWithParams(context, EventType.ADAPTER_RESPONSE, adapterResponse, values);
    }

    public void reportImpression(Context context, AdapterResponse adapterResponse) {
        // Both events are dispatched in this order on every call, with nothing tracked between
        // them.
        sendEvent(context, EventType.IMPRESSION_TRACKING_START, adapterResponse);
        sendEvent(context, EventType.IMPRESSION_TRACKING_SUCCESS, adapterResponse);
    }

    public void reportAdapterInvalid(Context context,
            AdapterResponse adapterResponse,
            Map<String, Object> values) {
        sendEventWithParams(context, EventType.ADAPTER_INVALID, adapterResponse, values);
    }

    public void reportAdapterRequest(Context context,
            AdapterResponse adapterResponse) {
        sendEvent(context, EventType.ADAPTER_REQUEST, adapterResponse);
    }
}
