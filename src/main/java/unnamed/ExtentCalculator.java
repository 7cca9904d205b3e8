/*
 * Animated value listener for a ProgressTrack whose end value is the track's baseOffset plus
 * extraOffset.
 */
package unnamed;

final class ExtentCalculator extends AnimatedValueListener {
    final ProgressTrack outer;

    ExtentCalculator(ProgressTrack progressTrack) {
        super(progressTrack, (byte) 0);
        this.outer = progressTrack;
    }

    @Override
    protected final float computeEndValue() {
        return this.outer.baseOffset + this.outer.extraOffset;
    }
}
