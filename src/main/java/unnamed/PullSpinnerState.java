/*
 * Mutable drag state of a PullSpinner: pointer, angle, offset, dragging flag and mode. It also has
 * static helpers to test threshold crossings and closeness.
 */
package unnamed;

import com.opera.android.custom_views.PullSpinner;

public final class PullSpinnerState {
	public final PullSpinner spinner;

	public int activePointer;

	public float angle;

	public float offset;

	public boolean dragging;

	public SpinnerMode mode;

	private PullSpinnerState(PullSpinner view) {
		this.spinner = view;
		mode = SpinnerMode.BOTH;
	}

	public PullSpinnerState(PullSpinner view, byte ignored) {
		this(view);
	}

	/**
	 * Returns every field to its state after construction: not dragging, mode BOTH, pointer 0,
	 * angle and offset 0.
	 */
	public final void reset() {
		dragging = false;
		mode = SpinnerMode.BOTH;
		activePointer = 0;
		setPosition(0, 0);
	}

	public final void setPosition(float angle, float offset) {
		this.angle = angle;
		this.offset = offset;
	}

	/**
	 * True when the offset moves onto or across the threshold from either side; for example, 10 to
	 * 20 with a threshold of 15 is true, but starting exactly at 15 is never true.
	 */
	public static boolean crossedThreshold(float oldOffset, float newOffset, float threshold) {
		return (oldOffset < threshold && newOffset >= threshold)
		        || (oldOffset > threshold && newOffset <= threshold);
	}

	/**
	 * The comparison is strict, so a gap equal to distance is not near.
	 */
	public static boolean isNear(float a, float b, float distance) {
		return Math.abs(a - b) < distance;
	}
}
