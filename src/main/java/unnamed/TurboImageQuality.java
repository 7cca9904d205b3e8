package unnamed;

/**
 * Image quality of pages loaded through Turbo compression.
 */
public enum TurboImageQuality {
    LOW,
    MEDIUM,
    HIGH
}
