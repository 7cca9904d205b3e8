// Stand-in for the Yandex mobile ads SDK's request url builder (the SDK is not served by any registry): the query of an
// ad request, from the request's ad unit, type and size, the app and the device, and the mediation
// adapters' parameters.
package com.yandex.mobile.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

public final class RequestUrlBuilder {
    private RequestUrlBuilder() {
    }

    public static Builder createBuilder(Context context, AdRequestHolder requestHolder) {
        return new Builder(context, requestHolder);
    }

    /** The request's own parameters. */
    public static String buildUrl(AdRequestHolder requestHolder) {
        return base(requestHolder).build().getEncodedQuery();
    }

    static Uri.Builder base(AdRequestHolder requestHolder) {
        Uri.Builder builder = new Uri.Builder().appendQueryParameter("ad_unit_id", requestHolder.getAdUnitId());
        if (requestHolder.getAdType() != null) {
            builder.appendQueryParameter("ad_type", requestHolder.getAdType().toString());
        }
        if (requestHolder.getAdSize() != null) {
            builder.appendQueryParameter("ad_size", requestHolder.getAdSize());
        }
        return builder;
    }

    public static final class Builder {
        private final Uri.Builder uri;

        Builder(Context context, AdRequestHolder requestHolder) {
            uri = base(requestHolder)
                    .appendQueryParameter("app_id", context.getPackageName())
                    .appendQueryParameter("os_name", "android")
                    .appendQueryParameter("os_version", Build.VERSION.RELEASE)
                    .appendQueryParameter("device_model", Build.MODEL);
        }

        public Builder addAdapterParameters(Map<String, String> parameters) {
            if (parameters != null) {
                for (Map.Entry<String, String> entry : parameters.entrySet()) {
                    uri.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public String build() {
            return uri.build().getEncodedQuery();
        }
    }
}
