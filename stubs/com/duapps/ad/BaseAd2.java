// Stand-in for the DU ad SDK's base of an ad record (the SDK is not served by any registry): the
// id, title and description that every ad carries.
package com.duapps.ad;

public class BaseAd2 {
    public final long id;
    public final String title;
    public final String description;

    public BaseAd2(long id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }
}
