/*
 * Holds one Post in a public, mutable field and nothing else.
 */
package unnamed;

public class ShareItemWrapper {
    public Post item;
}
