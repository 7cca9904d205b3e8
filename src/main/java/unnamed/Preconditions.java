/*
 * Argument checks that fail fast: null references raise NullPointerException, and false conditions
 * raise IllegalArgumentException with the given message.
 */
package unnamed;

final class Preconditions {
    static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
