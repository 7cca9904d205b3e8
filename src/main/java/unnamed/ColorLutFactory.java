/*
 * Factory that CachedInfo.get uses to build a new ColorLutSyncData.
 */
package unnamed;

final class ColorLutFactory implements Factory {
    @Override
    public CachedInfo<?> create() {
        return new ColorLutSyncData();
    }
}
