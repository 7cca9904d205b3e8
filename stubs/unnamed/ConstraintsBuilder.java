/*
 * Stand-in for androidx.work's Constraints.Builder (part of the in-process work manager
 * replacement).
 */
package unnamed;

public final class ConstraintsBuilder {
    public NetworkRequirement requiredNetworkType = NetworkRequirement.NOT_REQUIRED;
    public boolean requiresBatteryNotLow;

    public Constraints build() {
        return new Constraints(this);
    }
}
