/*
 * Compares two objects with equals, treating two nulls as equal and null against non-null as
 * unequal.
 */
package unnamed;

public final class ObjectEquality {
    public static boolean equalsNullSafe(Object self, Object other) {
        return self == null ? other == null : self.equals(other);
    }
}
