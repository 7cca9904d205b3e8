// Stand-in for the Yandex mobile ads SDK's configuration of a native ad loader (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

public final class NativeAdLoaderConfiguration {
    private final String blockId;
    private final boolean shouldLoadImagesAutomatically;
    private final String imageSizes;

    private NativeAdLoaderConfiguration(Builder builder) {
        this.blockId = builder.blockId;
        this.shouldLoadImagesAutomatically = builder.shouldLoadImagesAutomatically;
        this.imageSizes = builder.imageSizes;
    }

    public String getBlockId() { return blockId; }
    public boolean shouldLoadImagesAutomatically() { return shouldLoadImagesAutomatically; }
    public String getImageSizes() { return imageSizes; }

    public static final class Builder {
        final String blockId;
        final boolean shouldLoadImagesAutomatically;
        String imageSizes;

        public Builder(String blockId, boolean shouldLoadImagesAutomatically) {
            this.blockId = blockId;
            this.shouldLoadImagesAutomatically = shouldLoadImagesAutomatically;
        }

        public Builder setImageSizes(String imageSizes) {
            this.imageSizes = imageSizes;
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(this);
        }
    }
}
