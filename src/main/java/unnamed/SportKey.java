/*
 * Key pairing a sport with an optional name. Equality compares both and treats two null names as
 * equal, while the hash uses only the sport, so all keys for one sport share a hash.
 */
package unnamed;

public final class SportKey {
    public final Sport sport;
    public final String name;

    public SportKey(Sport s, String n) {
        this.sport = s;
        this.name = n;
    }

    @Override
    public final boolean equals(Object o) {
        boolean b;
        if (o != null && o.getClass() == this.getClass()) {
            SportKey that = (SportKey)o;
            if (this.sport.equals(that.sport) && ((this.name == null && that.name == null) || (this.name != null && this.name.equals(that.name)))) {
                b = true;
            } else {
                b = false;
            }
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public final int hashCode() {
        return this.sport.hashCode();
    }
}
