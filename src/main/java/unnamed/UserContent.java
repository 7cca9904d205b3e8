/*
 * Pairs a User with a text string. The public constructor builds the User from its id, name and
 * portrait.
 */
package unnamed;

public final class UserContent {
    private UserContent(User user, String text) {
        this.user = user;
        this.text = text;
    }

    public UserContent(String id, String name, String portrait, String text) {
        this(new User(id, name, portrait), text);
    }

    @Override
    public final String toString() {
        // Delegates to Object.toString, so it prints the class name and identity hash rather than
        // any field.
        return super.toString();
    }

    public final User user;
    public final String text;
}
