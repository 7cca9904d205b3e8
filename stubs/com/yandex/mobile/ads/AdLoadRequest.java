// Stand-in for the Yandex mobile ads SDK's loaded ad (the SDK is not served by any registry): the values that the ad server's
// headers gave and the parsed body or mediation data.
package com.yandex.mobile.ads;

import com.yandex.mobile.ads.model.MediationAdapterData;

public final class AdLoadRequest<T> {
    public static final int MAX_PERCENT = 100;

    private final Builder<T> b;

    private AdLoadRequest(Builder<T> builder) {
        this.b = builder;
    }

    public String getAdUnitId() { return b.adUnitId; }
    public AdType getAdType() { return b.adType; }
    public int getWidth() { return b.width; }
    public int getHeight() { return b.height; }
    public String getAdSize() { return b.adSize; }
    public boolean isShowNotice() { return b.showNotice; }
    public Long getNoticeDelay() { return b.noticeDelay; }
    public Integer getVisibilityPercent() { return b.visibilityPercent; }
    public int getPrefetchCount() { return b.prefetchCount; }
    public int getRefreshPeriod() { return b.refreshPeriod; }
    public int getReloadTimeout() { return b.reloadTimeout; }
    public int getEmptyInterval() { return b.emptyInterval; }
    public String getRenderer() { return b.renderer; }
    public MediationAdapterData getMediationData() { return b.mediationData; }
    public T getResponseData() { return b.responseData; }

    public static final class Builder<T> {
        String adUnitId;
        AdType adType;
        int width;
        int height;
        String adSize;
        boolean showNotice;
        Long noticeDelay;
        Integer visibilityPercent;
        int prefetchCount;
        int refreshPeriod;
        int reloadTimeout;
        int emptyInterval;
        String renderer;
        MediationAdapterData mediationData;
        T responseData;

        public Builder<T> setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; return this; }
        public Builder<T> setAdType(AdType adType) { this.adType = adType; return this; }
        public Builder<T> setWidth(int width) { this.width = width; return this; }
        public Builder<T> setHeight(int height) { this.height = height; return this; }
        public Builder<T> setAdSize(String adSize) { this.adSize = adSize; return this; }
        public Builder<T> setShowNotice(boolean showNotice) { this.showNotice = showNotice; return this; }
        public Builder<T> setNoticeDelay(Object noticeDelay) { this.noticeDelay = (Long) noticeDelay; return this; }
        public Builder<T> setVisibilityPercent(Object percent) { this.visibilityPercent = (Integer) percent; return this; }
        public Builder<T> setPrefetchCount(int count) { this.prefetchCount = count; return this; }
        public Builder<T> setRefreshPeriod(int period) { this.refreshPeriod = period; return this; }
        public Builder<T> setReloadTimeout(int timeout) { this.reloadTimeout = timeout; return this; }
        public Builder<T> setEmptyInterval(int interval) { this.emptyInterval = interval; return this; }
        public Builder<T> setRenderer(String renderer) { this.renderer = renderer; return this; }
        public Builder<T> setMediationData(MediationAdapterData data) { this.mediationData = data; return this; }
        public Builder<T> setResponseData(T data) { this.responseData = data; return this; }

        public AdLoadRequest<T> build() {
            return new AdLoadRequest<>(this);
        }
    }
}
