/*
 * Base class for ad requests that turn the server's custom response headers into an AdLoadRequest.
 * The extra parameters go into the URL query for method 0 and into the body for method 1. For any
 * other method they are sent in neither place. On success, buildResponse checks that the
 * response's ad type matches the configured one. It then copies the header values into a builder
 * and stores the session data header. The body goes to MediationStore or to the subclass's
 * parseResponse. Session data saved from one response comes back through getHeaders on the next
 * request, so responses and later requests share that state through the application context.
 */
package com.yandex.mobile.ads.network.loader;

import android.content.Context;
import android.net.Uri;

import com.yandex.mobile.ads.AdLoadRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.AdRequestHolder;
import com.yandex.mobile.ads.AdType;
import com.yandex.mobile.ads.HttpHeader;
import com.yandex.mobile.ads.ValidationPolicy;
import com.yandex.mobile.ads.mediation.MediationStore;
import com.yandex.mobile.ads.network.HeaderUtils;
import com.yandex.mobile.ads.network.core.NetworkResponse;
import com.yandex.mobile.ads.network.core.Response;
import com.yandex.mobile.ads.network.core.RetryPolicy;
import com.yandex.mobile.ads.network.core.error.RequestDataException;
import com.yandex.mobile.ads.network.core.error.RequestError;
import com.yandex.mobile.ads.network.core.toolbox.CacheHeaderParser;
import com.yandex.mobile.ads.report.request.RequestReportFactory;
import com.yandex.mobile.ads.utils.UrlUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract ad request that builds an {@link AdLoadRequest} from the response headers and body.
 */
public abstract class AdRequest2<T> extends ContextBoundRequest<AdRequestHolder, AdLoadRequest<T>> {

    /**
     * Application context used both to save session data from responses and to read it back for
     * request headers.
     */
    private final Context context;
    private final AdRequestHolder adConfig;
    /**
     * Raw parameter string, already encoded, that getUrl or getBody attaches depending on the
     * request method.
     */
    private final String extraQuery;

    private final MediationStore mediationStore;

    /**
     * The super constructor dispatches the request event before these fields are assigned, so that
     * event cannot depend on them.
     */
    public AdRequest2(final Context context,
                      final AdRequestHolder configuration,
                      final String baseRequestUrl,
                      final String tailParams,
                      final Listener<AdLoadRequest<T>> listener,
                      final RequestReportFactory<AdRequestHolder, AdLoadRequest<T>> responseProcessor) {
        super(context, configuration.getRequestMethod(),
                baseRequestUrl, listener,
                configuration, responseProcessor);

        final Object[] logParams = {baseRequestUrl, tailParams};

        final int timeout = configuration.getTimeout();
        // This runs after TimeoutRequest has set its own ten-second policy, so it replaces that
        // policy with the configured timeout.
        setRetryPolicy(new RetryPolicy(timeout, 0, 1.0F));

        this.extraQuery = tailParams;
        this.adConfig = configuration;
        this.context = context.getApplicationContext();
        this.mediationStore = new MediationStore();
    }

    /**
     * Wraps the failure's network response in an AdRequestError before ContextBoundRequest reports
     * it and passes it on.
     */
    @Override
    protected final RequestError parseNetworkError(final RequestError response) {
        return super.parseNetworkError(AdRequestError.fromResponse(response.networkResponse));
    }

    @Override
    public final Response<AdLoadRequest<T>> buildResponse(final NetworkResponse response,
                                                          final int httpStatusCode) {
        final Response<AdLoadRequest<T>> result;

        // isSuccessCode accepts only 200 here, while subclasses may widen it. Any other status
        // becomes an error built from the response.
        if (isSuccessCode(httpStatusCode)) {
            final Map<String, String> headers = response.headers;

            final String responseAdTypeStr = HeaderUtils.getHeader(headers, HttpHeader.YMAD_TYPE);
            final AdType adType = AdType.fromValue(responseAdTypeStr);
            // Even a successful status becomes an error when the response's ad type header does
            // not match the ad type that was requested.
            final boolean adTypeMatches = adType == adConfig.getAdType();

            if (adTypeMatches) {
                final AdLoadRequest.Builder adLoadBuilder = new AdLoadRequest.Builder<>();

                adLoadBuilder.setAdUnitId(adConfig.getAdUnitId());
                adLoadBuilder.setAdType(adType);
                final int headerWidth = HeaderUtils.getIntHeader(headers, HttpHeader.YMAD_HEADER_WIDTH);
                final int headerHeight = HeaderUtils.getIntHeader(headers, HttpHeader.YMAD_HEADER_HEIGHT);
                adLoadBuilder.setWidth(headerWidth);
                adLoadBuilder.setHeight(headerHeight);
                adLoadBuilder.setAdSize(adConfig.getAdSize());
                adLoadBuilder.setShowNotice(HeaderUtils.getBooleanHeader(headers, HttpHeader.YMAD_SHOW_NOTICE));
                adLoadBuilder.setNoticeDelay(HeaderUtils.getParsedHeader(headers, HttpHeader.YMAD_NOTICE_DELAY,
                        new HeaderUtils.ValueParser() {
                            @Override
                            public Object parse(final String rawValue) {
                                return ValidationPolicy.parseDelay(rawValue);
                            }
                        }));
                // A parsed percentage above AdLoadRequest.MAX_PERCENT is clamped down to that
                // maximum, and smaller values pass through unchanged.
                adLoadBuilder.setVisibilityPercent(HeaderUtils.getParsedHeader(headers, HttpHeader.YMAD_VISIBILITY_PERCENT,
                        new HeaderUtils.ValueParser() {
                            @Override
                            public Object parse(final String rawValue) {
                                return Math.min(
                                        ValidationPolicy.parseInt(rawValue),
                                        AdLoadRequest.MAX_PERCENT);
                            }
                        }));
                adLoadBuilder.setPrefetchCount(HeaderUtils.getIntHeader(headers, HttpHeader.YMAD_PREFETCH_COUNT));
                adLoadBuilder.setRefreshPeriod(HeaderUtils.getIntHeader(headers, HttpHeader.YMAD_REFRESH_PERIOD));
                adLoadBuilder.setReloadTimeout(HeaderUtils.getIntHeader(headers, HttpHeader.YMAD_RELOAD_TIMEOUT));
                adLoadBuilder.setEmptyInterval(HeaderUtils.getIntHeader(headers, HttpHeader.YMAD_EMPTY_INTERVAL));
                adLoadBuilder.setRenderer(HeaderUtils.getHeader(headers, HttpHeader.YMAD_RENDERER));

                final String sessionData = HeaderUtils.getHeader(headers, HttpHeader.YMAD_SESSION_DATA);
                final Object[] inputArguments2 = {HttpHeader.YMAD_SESSION_DATA.getName(), sessionData};
                // Saving this value lets getHeaders send it back with the next ad request.
                ValidationPolicy.saveSessionData(context, sessionData);

                // Boolean.parseBoolean yields true only for "true" in any letter case, so a
                // missing or other value chooses the non-mediation path.
                final boolean isMediation = Boolean.parseBoolean(HeaderUtils.getHeader(headers, HttpHeader.YMAD_MEDIATION));

                // A response carries either mediation data or subclass-parsed response data, never
                // both.
                if (isMediation) {
                    adLoadBuilder.setMediationData(MediationStore.parseMediationData(response));
                } else {
                    adLoadBuilder.setResponseData(parseResponse(response));
                }

                // Cache headers are still parsed from the response even though TimeoutRequest
                // disables caching for the request.
                result = Response.success(adLoadBuilder.build(),
                        CacheHeaderParser.parseCacheHeaders(response));
            } else {
                result = Response.error(AdRequestError.fromResponse(response));
            }
        } else {
            result = Response.error(AdRequestError.fromResponse(response));
        }
        return result;
    }

    protected abstract T parseResponse(final NetworkResponse response);

    /**
     * Package-private hook that NativeAdRequest overrides to also accept 204.
     */
    boolean isSuccessCode(final int httpStatusCode) {
        return httpStatusCode == 200;
    }

    @Override
    public final String getUrl() {
        final String baseUrl = super.getUrl();
        final String result;

        final int method = getMethod();
        // Method 0: the extra parameters are sent as the URL query.
        if (method == 0) {
            final Uri uri = Uri.parse(baseUrl);
            final Uri.Builder builder = uri.buildUpon();
            // encodedQuery sets the query string as given, without encoding it again, and replaces
            // any query that baseUrl already had.
            final Uri.Builder encodedQueryBuilder = builder.encodedQuery(extraQuery);
            final Uri newUri = encodedQueryBuilder.build();
            result = newUri.toString();
        } else {
            result = baseUrl;
        }

        // URL preparation runs for every method, not only when the query was added.
        return UrlUtils.prepareUrl(result);
    }

    @Override
    public final Map<String, String> getHeaders() throws RequestDataException {
        // The map holds only the session data header, and it comes back empty when nothing has
        // been saved yet.
        final Map<String, String> headers = new HashMap<>();

        final String sessionData = ValidationPolicy.getSessionData(context);
        if (sessionData != null) {
            final Object[] inputArguments1 = {sessionData};
            headers.put(HttpHeader.YMAD_SESSION_DATA.getName(), sessionData);
        }

        return headers;
    }

    @Override
    public final byte[] getBody() throws RequestDataException {
        final byte[] sourceBody = super.getBody();

        final byte[] body;
        final int method = getMethod();
        // Method 1: the extra parameters are sent as the request body.
        if (method == 1) {
            byte[] extraQueryBytes;
            try {
                // When extraQuery is null, or UTF-8 encoding fails, the body falls back to
                // whatever the superclass supplies.
                if (extraQuery != null) {
                    extraQueryBytes = extraQuery.getBytes("UTF-8");
                } else {
                    extraQueryBytes = sourceBody;
                }
            } catch (UnsupportedEncodingException e) {
                final Object[] inputArguments = {extraQuery, "UTF-8"};
                extraQueryBytes = sourceBody;
            }
            body = extraQueryBytes;
        } else {
            body = sourceBody;
        }

        return body;
    }
}
