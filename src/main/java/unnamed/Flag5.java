/*
 * Immutable holder for one boolean set at construction.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public class Flag5 {

    public final boolean value;

    public Flag5(boolean value) {
        this.value = value;
    }

}
