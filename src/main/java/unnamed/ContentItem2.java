/*
 * Base for content items that expose an id, a type key and an optional title.
 */
package unnamed;

public abstract class ContentItem2 extends BaseContent {
    public String title;

    public abstract String getId();

    public abstract String getType();
}
