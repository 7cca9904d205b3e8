/*
 * Stateless singleton that Tag2.TYPE exposes.
 */
package unnamed;

final class TagTypeHolder implements Parsable<Tag2> {
    static final Parsable<Tag2> INSTANCE = new TagTypeHolder();
    private TagTypeHolder() { }
}
