/*
 * Image quality levels numbered 1 to 5; fromValue maps a number back to its level.
 */
package unnamed;

public enum ImageModeQuality {
    NO_IMAGES(1),
    LOW(2),
    MEDIUM(3),
    HIGH(4),
    RIDICULOUS(5);
    
    public final int value;

    private ImageModeQuality(int i) {
        this.value = i;
    }

    /**
     * Linear scan over values(); any number outside 1 to 5, e.g. 0, throws
     * IllegalArgumentException.
     */
    public static ImageModeQuality fromValue(int i) {
        for (ImageModeQuality imageQuality3 : values()) {
            if (imageQuality3.value == i) {
                return imageQuality3;
            }
        }
        throw new IllegalArgumentException("Unknown value");
    }
}
