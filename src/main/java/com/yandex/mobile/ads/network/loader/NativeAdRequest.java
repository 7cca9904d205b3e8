/*
 * Native ad request whose response body is turned into a NativeAdResponse by an injected parser.
 * Apart from that, it relies on AdRequest2's header handling and on its own report factory. It
 * also treats 204 as a success status.
 */
package com.yandex.mobile.ads.network.loader;

import android.content.Context;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.nativeads.response.NativeAdResponse;
import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.parser.ResponseParser;
import com.yandex.mobile.ads.report.request.NativeAdRequestReportFactory;

public final class NativeAdRequest extends AdRequest2<NativeAdResponse> {

    private final ResponseParser<NativeAdResponse> parser;

    public NativeAdRequest(final Context context,
                           final ResponseParser<NativeAdResponse> parser,
                           final AdRequestHolder configuration,
                           final String baseRequestUrl,
                           final String tailParams,
                           final Listener<AdLoadRequest<NativeAdResponse>> listener) {
        super(context, configuration,
                baseRequestUrl, tailParams, listener, new NativeAdRequestReportFactory());
        this.parser = parser;
    }

    @Override
    protected final NativeAdResponse parseResponse(final NetworkResponse response) {
        // Called only for non-mediation responses that already passed the status and ad type
        // checks.
        return parser.parse(response);
    }

    @Override
    final boolean isSuccessCode(final int httpStatusCode) {
        // A 204 still has to carry the matching ad type header to succeed, and its body is then
        // passed to the parser.
        return httpStatusCode == 200 || httpStatusCode == 204;
    }
}
