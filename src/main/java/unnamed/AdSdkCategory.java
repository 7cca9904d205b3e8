package unnamed;

/**
 * The ad SDK that served an ad, as the stats messages record it; written by its number.
 */
public enum AdSdkCategory implements ProtoEnum {
    FACEBOOK_RTB,
    FACEBOOK,
    ADMOB,
    YANDEX,
    MOBVISTA,
    MYTARGET,
    BAIDU,
    ADX,
    GB_ONLINE,
    GB;

    @Override
    public final int getNumber() {
        return ordinal();
    }
}
