/*
 * Stateless singleton that Video.TYPE exposes.
 */
package unnamed;

final class VideoTypeHolder implements Parsable<Video> {
    static final Parsable<Video> INSTANCE = new VideoTypeHolder();
    private VideoTypeHolder() { }
}
