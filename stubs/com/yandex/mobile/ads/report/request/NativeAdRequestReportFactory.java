// Stand-in for the Yandex mobile ads SDK's maker of the statistics events of a native ad request (the SDK is not served
// by any registry): the ad unit and type, and the status of the response (see AdLoadReportFactory).
package com.yandex.mobile.ads.report.request;

import com.yandex.mobile.ads.nativeads.response.NativeAdResponse;

public final class NativeAdRequestReportFactory extends AdLoadReportFactory<NativeAdResponse> {
}
