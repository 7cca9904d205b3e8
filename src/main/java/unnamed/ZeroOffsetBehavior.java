package unnamed;

/**
 * Moves the owner's shadow to zero: the button sits flat while it is pressed.
 */
final class ZeroOffsetBehavior extends AnimatedValueListener {
    ZeroOffsetBehavior(ProgressTrack owner) {
        super(owner, (byte) 0);
    }

    @Override
    protected final float computeEndValue() {
        return 0f;
    }
}
