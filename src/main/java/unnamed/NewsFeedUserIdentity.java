/*
 * An immutable name and value pair, with the name stored as key.
 */
package unnamed;

public final class NewsFeedUserIdentity {
    public final String key;
    public final String value;

    public NewsFeedUserIdentity(String name, String value) {
        this.key = name;
        this.value = value;
    }
}
