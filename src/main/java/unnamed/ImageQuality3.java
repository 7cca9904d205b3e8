package unnamed;

public enum ImageQuality3 {
    NO_IMAGES(1),
    LOW(2),
    MEDIUM(3),
    HIGH(4),
    RIDICULOUS(5);
    
    public final int value;

    private ImageQuality3(int i) {
        this.value = i;
    }

    /**
     * Maps a stored int back to its quality; any value outside 1 to 5 throws.
     */
    public static ImageQuality3 fromValue(int i) {
        for (ImageQuality3 imageQuality3 : values()) {
            if (imageQuality3.value == i) {
                return imageQuality3;
            }
        }
        throw new IllegalArgumentException("Unknown value");
    }
}
