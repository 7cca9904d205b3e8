/*
 * Groups child SceneTransition objects and plays them all at once or one after another, depending
 * on playTogether. Settings made on the set, including duration, interpolator, propagation, path
 * motion, epicenter callback, targets, pause and resume, are passed to every current child.
 * changeFlags records which optional settings were made, so addTransition can apply them to
 * children added later. Capture calls reach only children that accept the view, and runAnimators
 * starts the children under a shared listener.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet2 extends SceneTransition {
	int transitionCount;
	ArrayList<SceneTransition> transitions = new ArrayList<>();
	boolean playTogether = true;
	boolean started = false;
	/**
	 * Bit 1 is the interpolator, 2 propagation, 4 path motion and 8 the epicenter callback; the
	 * setters only ever set these bits.
	 */
	private int changeFlags = 0;

	public final SceneTransition getTransitionAt(int index) {
		if (index >= 0 && index < transitions.size()) {
			return transitions.get(index);
		}
		return null;
	}

	@Override
	public final SceneTransition setDuration(long duration) {
		super.setDuration(duration);

		// A negative duration is not pushed to the children, which keep their own.
		if (this.duration >= 0L) {
			int transitionsSize = transitions.size();

			for (int i = 0; i < transitionsSize; i++) {
				transitions.get(i).setDuration(duration);
			}
		}

		return this;
	}

	@Override
	public final SceneTransition setInterpolator(TimeInterpolator interpolator) {
		changeFlags |= 1;

		if (transitions != null) {
			int transitionsSize = transitions.size();

			for (int i = 0; i < transitionsSize; i++) {
				transitions.get(i).setInterpolator(interpolator);
			}
		}

		return (TransitionSet2) super.setInterpolator(interpolator);
	}

	/**
	 * Applies the set's non-negative duration and every setting flagged in changeFlags to the new
	 * child, so a child added after setInterpolator still gets that interpolator.
	 */
	public final TransitionSet2 addTransition(SceneTransition transition) {
		transitions.add(transition);
		transition.parent = this;

		if (duration >= 0L) {
			transition.setDuration(duration);
		}

		if ((changeFlags & 1) != 0) {
			transition.setInterpolator(interpolator);
		}

		if ((changeFlags & 2) != 0) {
			transition.setPropagation(propagation);
		}

		if ((changeFlags & 4) != 0) {
			transition.setPathMotion(pathMotion);
		}

		if ((changeFlags & 8) != 0) {
			transition.setEpicenterCallback(epicenterCallback);
		}

		return this;
	}

	@Override
	final String toString(String indent) {
		String ret = super.toString(indent);

		for (int i = 0; i < transitions.size(); i++) {
			ret = ret + "\n" + transitions.get(i).toString(indent + "  ");
		}

		return ret;
	}

	@Override
	protected final void createAnimators(ViewGroup sceneRoot, ViewHolderCache startValues, ViewHolderCache endValues, ArrayList<ViewValues> startValuesList, ArrayList<ViewValues> endValuesList) {
		long startDelay = this.startDelay;

		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			SceneTransition transition = transitions.get(i);

			// When playing together every child gets the set's delay; when sequential only the
			// first does, since the others start when their predecessor ends. Example: a set delay
			// of 100 and a child delay of 50 give 150, and a child with no delay gets 100.
			if (startDelay > 0L && (playTogether || i == 0)) {
				long childStartDelay = transition.startDelay;

				if (childStartDelay > 0L) {
					transition.setStartDelay(childStartDelay + startDelay);
				} else {
					transition.setStartDelay(startDelay);
				}
			}

			transition.createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
		}
	}

	@Override
	public final void setPathMotion(PathProvider pathMotion) {
		super.setPathMotion(pathMotion);
		changeFlags |= 4;

		for (int i = 0; i < transitions.size(); i++) {
			transitions.get(i).setPathMotion(pathMotion);
		}
	}

	@Override
	public final void setEpicenterCallback(EpicenterCallback epicenterCallback) {
		super.setEpicenterCallback(epicenterCallback);
		changeFlags |= 8;

		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			transitions.get(i).setEpicenterCallback(epicenterCallback);
		}
	}

	@Override
	public final void setPropagation(PropagationRule propagation) {
		super.setPropagation(propagation);
		changeFlags |= 2;

		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			transitions.get(i).setPropagation(propagation);
		}
	}

	@Override
	public final void captureStartValues(ViewValues transitionValues) {
		// A child that captures values is also added to the values' listeners list.
		if (isValidTarget(transitionValues.view)) {
			for (SceneTransition transition : transitions) {
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureStartValues(transitionValues);
					transitionValues.listeners.add(transition);
				}
			}
		}

	}

	@Override
	public final SceneTransition addTarget(View view) {
		for (int i = 0; i < transitions.size(); i++) {
			transitions.get(i).addTarget(view);
		}

		return (TransitionSet2) super.addTarget(view);
	}

	@Override
	protected final void runAnimators() {
		// With no children the set starts and finishes at once, so its listeners still see both
		// events.
		if (transitions.isEmpty()) {
			this.start();
			this.finish();
		} else {
			ActiveRequestTracker listener = new ActiveRequestTracker(this);

			for (SceneTransition transition : transitions) {
				transition.addListener(listener);
			}

			transitionCount = transitions.size();

			// In sequential play each child gets a one-shot listener that runs the next child when
			// it ends and then removes itself; only the first child is started here.
			if (!playTogether) {
				for (int i = 1; i < transitions.size(); i++) {
					final SceneTransition next = transitions.get(i);
					final SceneTransition prev = transitions.get(i - 1);
					prev.addListener(new NoOpListener2() {
						@Override
						public final void onTransitionEnd(SceneTransition transition) {
							next.runAnimators();
							transition.removeListener(this);
						}
					});
				}

				SceneTransition t = transitions.get(0);
				if (t != null) {
					t.runAnimators();
				}
			} else {
				for (SceneTransition transition : transitions) {
					transition.runAnimators();
				}
			}
		}
	}

	@Override
	public final void captureEndValues(ViewValues transitionValues) {
		if (isValidTarget(transitionValues.view)) {
			for (SceneTransition transition : transitions) {
				if (transition.isValidTarget(transitionValues.view)) {
					transition.captureEndValues(transitionValues);
					transitionValues.listeners.add(transition);
				}
			}
		}
	}

	@Override
	public final SceneTransition removeTarget(View view) {
		for (int i = 0; i < transitions.size(); i++) {
			transitions.get(i).removeTarget(view);
		}

		return (TransitionSet2) super.removeTarget(view);
	}

	@Override
	final void capturePropagationValues(ViewValues transitionValues) {
		super.capturePropagationValues(transitionValues);
		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			transitions.get(i).capturePropagationValues(transitionValues);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	@Override
	public final void pause(View view) {
		super.pause(view);
		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			transitions.get(i).pause(view);
		}
	}

	@Override
	public final SceneTransition copy() {
		// The clone gets a fresh list and receives copies of the children through addTransition,
		// so each copy has the clone as parent and the clone's flagged settings, and no child is
		// shared with the original.
		TransitionSet2 clone = (TransitionSet2) super.copy();
		clone.transitions = new ArrayList<>();
		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			clone.addTransition(transitions.get(i).copy());
		}

		return clone;
	}

	@Override
	public final void resume(View view) {
		super.resume(view);
		int transitionsSize = transitions.size();

		for (int i = 0; i < transitionsSize; i++) {
			transitions.get(i).resume(view);
		}
	}
}
