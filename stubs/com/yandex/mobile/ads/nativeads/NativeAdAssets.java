// Stand-in for the Yandex mobile ads SDK's assets of a native ad (the SDK is not served by any registry): its texts, rating
// and images.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdAssets {
    private final String title;
    private final String body;
    private final String domain;
    private final String callToAction;
    private final String age;
    private final String sponsored;
    private final String warning;
    private final Float rating;
    private final NativeAdImage icon;
    private final NativeAdImage image;

    public NativeAdAssets(String title, String body, String domain, String callToAction, String age,
            String sponsored, String warning, Float rating, NativeAdImage icon, NativeAdImage image) {
        this.title = title;
        this.body = body;
        this.domain = domain;
        this.callToAction = callToAction;
        this.age = age;
        this.sponsored = sponsored;
        this.warning = warning;
        this.rating = rating;
        this.icon = icon;
        this.image = image;
    }

    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getDomain() { return domain; }
    public String getCallToAction() { return callToAction; }
    public String getAge() { return age; }
    public String getSponsored() { return sponsored; }
    public String getWarning() { return warning; }
    public Float getRating() { return rating; }
    public NativeAdImage getIcon() { return icon; }
    public NativeAdImage getImage() { return image; }
}
