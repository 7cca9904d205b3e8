/*
 * Image quality levels, each with the short code that ImageUrlBuilder sends as the quality
 * parameter.
 */
package unnamed;

public enum ImageQuality {
    ULTRA_LOW("ulq"),
    LOW("lq"),
    MEDIUM("mq"),
    HIGH("hq"),
    ULTRA_HIGH("uhq"),
    ORIGINAL("og");

    public final String code;

    ImageQuality(String code) {
        this.code = code;
    }
}
