/*
 * Downloads an image with a GET request and turns the body into ImageData using the supplied
 * parser. A response succeeds only when the status is 200 and the parser returns non-null data.
 * Both network failures and unusable responses become an AdRequestError with code 9.
 */
package com.yandex.mobile.ads.network.loader;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.image.ImageData;
import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.network.core.error.RequestError;
import com.yandex.mobile.ads.network.core.toolbox.CacheHeaderParser;
import com.yandex.mobile.ads.parser.ResponseParser;

public final class ImageRequest extends TimeoutRequest<ImageData> {

    private final ResponseParser<ImageData> cache;

    public ImageRequest(final String url,
                        final ResponseParser<ImageData> cache,
                        final Listener<ImageData> listener) {
        super(0, url, listener);
        this.cache = cache;
    }

    @Override
    protected final RequestError parseNetworkError(final RequestError response) {
        // Network failures get the same code 9 that parseNetworkResponse uses, so callers see one
        // error code for every image failure.
        return super.parseNetworkError(new AdRequestError(response.networkResponse, 9));
    }

    @Override
    protected final Response<ImageData> parseNetworkResponse(final NetworkResponse networkResponse) {
        Response<ImageData> response = null;

        final boolean statusOK = networkResponse.statusCode == 200;
        if (statusOK) {
            // A null result, such as an undecodable body, falls through to the error below even
            // though the status was 200.
            final ImageData imageData = cache.parse(networkResponse);
            if (imageData != null) {
                response = Response.success(imageData,
                        CacheHeaderParser.parseCacheHeaders(networkResponse));
            }
        }

        if (response == null) {
            response = Response.error(new AdRequestError(networkResponse, 9));
        }

        return response;
    }
}
