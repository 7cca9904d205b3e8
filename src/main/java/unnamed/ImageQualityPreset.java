package unnamed;

/**
 * Presets reuse the matching ImageQuality3 values 2, 3 and 4.
 */
public enum ImageQualityPreset {
    LOW(ImageQuality3.LOW.value),
    MEDIUM(ImageQuality3.MEDIUM.value),
    HIGH(ImageQuality3.HIGH.value);
    
    public final int value;

    private ImageQualityPreset(int i) {
        this.value = i;
    }
}
