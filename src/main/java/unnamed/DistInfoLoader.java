/*
 * Lazily computes the distribution source string, read from the app's assets.
 */
package unnamed;

final class DistInfoLoader extends Lazy<String> {
    @Override
    protected final String compute() {
        return DistributionInfo.readDistSource(AppContext.getContext());
    }
}
