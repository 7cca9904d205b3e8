/*
 * Pairs a source type with a string key; two instances are equal only with the same class, the
 * same type reference and equal keys.
 */
package unnamed;

public class KeyedValue {
    final DiscoverCookieSource type;
    public final String key;

    public KeyedValue(DiscoverCookieSource type, String key) {
        this.type = type;
        this.key = key;
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean equals(Object object) {
        if (object == null || object.getClass() != getClass() || ((KeyedValue) object).type != this.type || !((KeyedValue) object).key.equals(this.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing only the key stays consistent with equals, because equal instances always have
        // equal keys.
        return this.key.hashCode();
    }
}
