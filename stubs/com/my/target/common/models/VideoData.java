// Stand-in for the myTarget ad SDK's video model (the SDK is not served by any registry): the video's url, whether
// it may be cached, and the cached copy's path once it is.
package com.my.target.common.models;

public final class VideoData {
    private final String url;
    private final boolean cacheable;
    private String data;

    public VideoData(String url, boolean cacheable) {
        this.url = url;
        this.cacheable = cacheable;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
