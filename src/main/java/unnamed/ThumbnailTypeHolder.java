/*
 * Stateless singleton that Thumbnail.TYPE exposes.
 */
package unnamed;

final class ThumbnailTypeHolder implements Parsable<Thumbnail> {
    static final Parsable<Thumbnail> INSTANCE = new ThumbnailTypeHolder();
    private ThumbnailTypeHolder() { }
}
