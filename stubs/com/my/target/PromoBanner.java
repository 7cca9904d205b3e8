// Stand-in for the myTarget ad SDK's promo banner shown by a card presenter (the SDK is not served
// by any registry).
package com.my.target;

import com.my.target.core.models.banners.Banner;

public class PromoBanner extends Banner {
}
