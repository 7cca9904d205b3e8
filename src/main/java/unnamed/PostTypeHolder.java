/*
 * Stateless singleton that Post.TYPE exposes.
 */
package unnamed;

final class PostTypeHolder implements Parsable<Post> {
    static final Parsable<Post> INSTANCE = new PostTypeHolder();
    private PostTypeHolder() { }
}
