/*
 * Immutable description of one login provider: numeric id, name string, sign-in kind and two more
 * resource ids. Value equality over all five fields lets SupportedProvidersRequest tell whether
 * the filtered provider list really changed.
 */
package unnamed;

final class SyncProvider {
    public final int iconRes;
    public final int id;
    public final String name;
    public final int titleRes;
    public final SyncProviderType type;

    public SyncProvider(int id, String name, SyncProviderType type, int iconRes, int titleRes) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncProvider that = (SyncProvider) o;
        if (this.id != that.id) {
            return false;
        }
        if (this.iconRes != that.iconRes) {
            return false;
        }
        if (this.titleRes != that.titleRes) {
            return false;
        }
        if (!this.name.equals(that.name)) {
            return false;
        }
        if (this.type != that.type) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31-multiplier hash over the same five fields equals compares; a null name makes both
        // methods throw.
        return (((((((this.id * 31) + this.name.hashCode()) * 31) + this.iconRes) * 31) + this.titleRes) * 31) + this.type.hashCode();
    }
}
