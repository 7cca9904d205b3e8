// Stand-in for the Audience Network SDK's loadable ad (the SDK is not served by any registry): an
// ad that loads, without or with the bid's ad markup.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void loadAd(String adMarkup);
}
