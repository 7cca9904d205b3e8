/*
 * Something that has a display title and an icon resource.
 */
package unnamed;

public interface Labeled {
    String getTitle();

    int getIconRes();
}
