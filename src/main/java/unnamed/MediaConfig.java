package unnamed;

/** Which media features of pages are on (see {@link Features}): bit 4 lets a page list its media items. */
public final class MediaConfig {
    public final boolean isEnabled(int bit) {
        return (bit & 4) != 0 && Features.has(Features.MEDIA_LINKS);
    }
}
