/*
 * Shared function that converts a dp value to pixels through ScreenUtil.
 */
package unnamed;

final class AdSpaceRankProvider implements ValueFunction {
    static final ValueFunction instance = new AdSpaceRankProvider();

    private AdSpaceRankProvider() {
    }

    @Override
    public final double apply(int i) {
        return ScreenUtil.dpToPx(i);
    }
}
