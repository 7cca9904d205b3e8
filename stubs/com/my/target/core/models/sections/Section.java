// Stand-in for the myTarget ad SDK's section of one banner (the SDK is not served by any registry): the ad server's
// answer for a full-screen slot.
package com.my.target.core.models.sections;

import com.my.target.AdResponse;
import com.my.target.core.models.banners.Banner;

public final class Section extends AdResponse {
    private Banner banner;

    public static Section newSection() {
        return new Section();
    }

    public Banner getBanner() {
        return banner;
    }

    public void setBanner(Banner banner) {
        this.banner = banner;
    }
}
