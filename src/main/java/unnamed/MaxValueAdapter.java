/*
 * Animates its owner ProgressTrack towards the owner's targetMaxValue.
 */
package unnamed;

final class MaxValueAdapter extends AnimatedValueListener {
	final ProgressTrack owner;

	/*package*/ MaxValueAdapter(ProgressTrack owner) {
		super(owner, (byte) 0);
		this.owner = owner;
	}

	@Override
	protected final float computeEndValue() {
		return owner.targetMaxValue;
	}
}
