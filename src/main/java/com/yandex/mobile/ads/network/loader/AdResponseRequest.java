/*
 * Text ad request: it reuses all of AdRequest2's header handling and report dispatching with
 * AdRequestReportFactory. The only step it adds is turning the response body into a String.
 */
package com.yandex.mobile.ads.network.loader;

import android.content.Context;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.network.ResponseBodyParser;
import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.report.request.AdRequestReportFactory;

public final class AdResponseRequest extends AdRequest2<String> {

    private final ResponseBodyParser responseParser;

    public AdResponseRequest(final Context context,
                             final AdRequestHolder configuration,
                             final String baseRequestUrl,
                             final String tailParams,
                             final Listener<AdLoadRequest<String>> listener) {
        super(context, configuration, baseRequestUrl, tailParams, listener, new AdRequestReportFactory());

        this.responseParser = new ResponseBodyParser();
    }

    @Override
    protected final String parseResponse(final NetworkResponse response) {
        // Uses the static parser, whose String result becomes the response data when the response
        // is not a mediation one.
        return ResponseBodyParser.parseBody(response);
    }
}
