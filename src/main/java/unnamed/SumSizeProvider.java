/*
 * Animation listener whose end value is the track's position plus its size, e.g. 10 + 5 = 15.
 */
package unnamed;

final class SumSizeProvider extends AnimatedValueListener {
    final ProgressTrack owner2;

    SumSizeProvider(ProgressTrack owner) {
        super(owner, (byte) 0);
        owner2 = owner;
    }

    @Override
    protected final float computeEndValue() {
        return owner2.position + owner2.size;
    }
}
