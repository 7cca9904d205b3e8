/*
 * Stateless singleton that User2.TYPE exposes.
 */
package unnamed;

final class UserTypeHolder implements Parsable<User2> {
    static final Parsable<User2> INSTANCE = new UserTypeHolder();
    private UserTypeHolder() { }
}
