package unnamed;

/**
 * Options of an image load into an ad view: the image may be loaded a number of times smaller than
 * the view (a soft, cheap background); 0 keeps the loader's own choice.
 */
public final class ImageOptions {
    public final int sampleDivisor;

    public ImageOptions(int sampleDivisor) {
        this.sampleDivisor = sampleDivisor;
    }
}
