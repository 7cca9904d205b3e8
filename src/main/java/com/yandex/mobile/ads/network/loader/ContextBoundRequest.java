/*
 * Base request that reports its own lifecycle as events through EventDispatcher. One event is sent
 * when the request is built and one when a response or error comes back. Subclasses supply
 * buildResponse, and parseNetworkResponse wraps it so that every parsed result is also reported.
 * The context is held weakly, and once it is gone both events are silently skipped.
 */
package com.yandex.mobile.ads.network.loader;

import android.content.Context;

import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.network.core.error.RequestError;
import com.yandex.mobile.ads.report.Event;
import com.yandex.mobile.ads.report.EventDispatcher;
import com.yandex.mobile.ads.report.request.RequestReportFactory;

import java.lang.ref.WeakReference;

/**
 * Request that reports its start and its result while the context is still alive.
 */
public abstract class ContextBoundRequest<R, T> extends TimeoutRequest<T> {

    private final R requestParam;
    private final RequestReportFactory<R, T> responseProcessor;
    /**
     * Held weakly so the request does not keep the context alive, which is why each dispatch
     * checks it for null first.
     */
    private final WeakReference<Context> contextRef;

    public ContextBoundRequest(final Context context,
                               final int method,
                               final String url,
                               final Listener<T> listener,
                               final R requestParam,
                               final RequestReportFactory<R, T> responseProcessor) {
        super(method, url, listener);

        this.requestParam = requestParam;
        this.responseProcessor = responseProcessor;
        this.contextRef = new WeakReference<>(context);

        // The request event fires at construction, even if the request is never queued.
        final Context contextToWrite = contextRef.get();
        if (contextToWrite != null) {
            final Event event = this.responseProcessor.createRequestEvent(this.requestParam);
            EventDispatcher.getInstance(contextToWrite).dispatch(event);
        }
    }

    private void dispatchResult(final Response<T> response, final int httpStatusCode) {
        final Context contextToWrite = contextRef.get();
        if (contextToWrite != null) {
            final Event event = responseProcessor.createResponseEvent(response, httpStatusCode, requestParam);
            EventDispatcher.getInstance(contextToWrite).dispatch(event);
        }
    }

    @Override
    protected RequestError parseNetworkError(final RequestError response) {
        // The response event is reported with a null response. Its status is -1 when the error has
        // no network response, otherwise that response's status code.
        dispatchResult(null, response.networkResponse != null ? response.networkResponse.statusCode : -1);
        return super.parseNetworkError(response);
    }

    @Override
    protected final Response<T> parseNetworkResponse(final NetworkResponse networkResponse) {
        final int httpStatusCode = networkResponse.statusCode;

        // The built result, success or error, is reported before being returned, so reports
        // include responses rejected by buildResponse.
        final Response<T> response = buildResponse(networkResponse, httpStatusCode);

        dispatchResult(response, httpStatusCode);

        return response;
    }

    public abstract Response<T> buildResponse(final NetworkResponse networkResponse,
                                              final int httpStatusCode);
}
