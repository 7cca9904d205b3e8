package unnamed;

/**
 * Presets reuse the matching ImageModeQuality values 2, 3 and 4.
 */
public enum ImageQualityPreset {
    LOW(ImageModeQuality.LOW.value),
    MEDIUM(ImageModeQuality.MEDIUM.value),
    HIGH(ImageModeQuality.HIGH.value);
    
    public final int value;

    private ImageQualityPreset(int i) {
        this.value = i;
    }
}
