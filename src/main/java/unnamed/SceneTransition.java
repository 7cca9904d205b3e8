package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A transition between two scenes: it records values of the target views before and after a
 * change (captureStartValues / captureEndValues), makes one animator for each matched pair of
 * values (createAnimator) and runs them, telling its listeners when it starts, pauses, resumes and
 * ends. TransitionSet2 groups several; VisibilityTransition and FadeTransition are kinds of it.
 */
public abstract class SceneTransition implements Cloneable {
    /** A negative duration or delay means "not set": the animators keep their own. */
    long startDelay = -1;
    long duration = -1;
    TimeInterpolator interpolator;
    ArrayList<Integer> targetIds = new ArrayList<>();
    ArrayList<View> targets = new ArrayList<>();
    ArrayList<String> targetNames;
    ArrayList<Class> targetTypes;
    PropagationRule propagation;
    PathProvider pathMotion;
    EpicenterCallback epicenterCallback;
    /** The group this transition was added to, or null. */
    TransitionSet2 parent;
    /** Whether a disappearing view may be taken out of its parent and shown in an overlay. */
    boolean canRemoveViews = false;

    private ViewHolderCache startValues = new ViewHolderCache();
    private ViewHolderCache endValues = new ViewHolderCache();
    private ArrayList<ViewValues> startValuesList;
    private ArrayList<ViewValues> endValuesList;
    private ArrayList<Listener> listeners;
    private ArrayList<Animator> currentAnimators = new ArrayList<>();
    private ArrayList<Animator> animators = new ArrayList<>();
    private int numInstances = 0;
    private boolean paused = false;
    private boolean ended = false;

    public SceneTransition setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public SceneTransition setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public SceneTransition setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /** The names of the values this transition records; null means it compares all of them. */
    public String[] getTransitionProperties() {
        return null;
    }

    /** Makes the animator for one view's start and end values; null means nothing to animate. */
    public Animator createAnimator(ViewGroup sceneRoot, ViewValues startValues, ViewValues endValues) {
        return null;
    }

    public abstract void captureStartValues(ViewValues transitionValues);

    public abstract void captureEndValues(ViewValues transitionValues);

    /** A view is a target when no target is named, or when it (or its id) is named. */
    boolean isValidTarget(View target) {
        int targetId = target.getId();
        if (targetIds.isEmpty() && targets.isEmpty()
                && (targetTypes == null || targetTypes.isEmpty())
                && (targetNames == null || targetNames.isEmpty())) {
            return true;
        }
        if (targetIds.contains(targetId) || targets.contains(target)) {
            return true;
        }
        if (targetNames != null && targetNames.contains(target.getTransitionName())) {
            return true;
        }
        if (targetTypes != null) {
            for (Class type : targetTypes) {
                if (type.isInstance(target)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pairs the captured start and end values of each view (by instance, transition name, id and
     * list item id; what is left over is paired with null) and makes the animators.
     */
    protected void createAnimators(ViewGroup sceneRoot, ViewHolderCache startValues, ViewHolderCache endValues,
                                   ArrayList<ViewValues> startValuesList, ArrayList<ViewValues> endValuesList) {
        long minStartDelay = Long.MAX_VALUE;
        ArrayList<Animator> made = new ArrayList<>();
        int count = startValuesList.size();
        for (int i = 0; i < count; i++) {
            ViewValues start = startValuesList.get(i);
            ViewValues end = endValuesList.get(i);
            if (start != null && !start.listeners.contains(this)) {
                start = null;
            }
            if (end != null && !end.listeners.contains(this)) {
                end = null;
            }
            if (start == null && end == null) {
                continue;
            }
            if (start != null && end != null && !isTransitionRequired(start, end)) {
                continue;
            }
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator == null) {
                continue;
            }
            if (propagation != null) {
                long delay = propagation.getStartDelay(sceneRoot, this, start, end);
                animator.setStartDelay(delay);
                minStartDelay = Math.min(delay, minStartDelay);
            }
            made.add(animator);
        }
        // The propagation delays are shifted so that the first animator starts without one.
        if (minStartDelay != 0L && propagation != null) {
            for (Animator animator : made) {
                animator.setStartDelay(animator.getStartDelay() - minStartDelay);
            }
        }
        animators.addAll(made);
    }

    /** Starts the animators made by createAnimators; the transition ends when the last ends. */
    protected void runAnimators() {
        start();
        ArrayList<Animator> toRun = new ArrayList<>(animators);
        animators.clear();
        for (Animator animator : toRun) {
            start();
            runAnimator(animator);
        }
        finish();
    }

    private void runAnimator(Animator animator) {
        if (animator == null) {
            finish();
            return;
        }
        if (duration >= 0L) {
            animator.setDuration(duration);
        }
        if (startDelay >= 0L) {
            animator.setStartDelay(startDelay + animator.getStartDelay());
        }
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                currentAnimators.add(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                currentAnimators.remove(animation);
                animation.removeListener(this);
                finish();
            }
        });
        animator.start();
    }

    /** Whether a change between these values needs an animator. */
    public boolean isTransitionRequired(ViewValues startValues, ViewValues endValues) {
        if (startValues == null || endValues == null) {
            return false;
        }
        String[] properties = getTransitionProperties();
        if (properties != null) {
            for (String key : properties) {
                if (isValueChanged(startValues, endValues, key)) {
                    return true;
                }
            }
            return false;
        }
        for (String key : startValues.values.keySet()) {
            if (isValueChanged(startValues, endValues, key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValueChanged(ViewValues oldValues, ViewValues newValues, String key) {
        Object oldValue = oldValues.values.get(key);
        Object newValue = newValues.values.get(key);
        if (oldValue == null && newValue == null) {
            return false;
        }
        if (oldValue == null || newValue == null) {
            return true;
        }
        return !oldValue.equals(newValue);
    }

    public SceneTransition addTarget(View target) {
        targets.add(target);
        return this;
    }

    public SceneTransition removeTarget(View target) {
        targets.remove(target);
        return this;
    }

    public List<View> getTargets() {
        return targets;
    }

    /** Records start or end values of the targets (or of the whole tree under sceneRoot). */
    void captureValues(ViewGroup sceneRoot, boolean start) {
        clearValues(start);
        if (!targetIds.isEmpty() || !targets.isEmpty()) {
            for (Integer id : targetIds) {
                View view = sceneRoot.findViewById(id);
                if (view != null) {
                    captureOne(view, start);
                }
            }
            for (View view : targets) {
                captureOne(view, start);
            }
        } else {
            captureHierarchy(sceneRoot, start);
        }
    }

    private void captureOne(View view, boolean start) {
        ViewValues values = new ViewValues();
        values.view = view;
        if (start) {
            captureStartValues(values);
        } else {
            captureEndValues(values);
        }
        values.listeners.add(this);
        capturePropagationValues(values);
        addViewValues(start ? startValues : endValues, view, values);
    }

    private void captureHierarchy(View view, boolean start) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            captureOne(view, start);
        }
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                captureHierarchy(parent.getChildAt(i), start);
            }
        }
    }

    private static void addViewValues(ViewHolderCache cache, View view, ViewValues values) {
        cache.viewHolders.put(view, values);
        int id = view.getId();
        if (id >= 0) {
            // A second view with the same id makes the id useless for matching.
            if (cache.viewsById.indexOfKey(id) >= 0) {
                cache.viewsById.put(id, null);
            } else {
                cache.viewsById.put(id, view);
            }
        }
        String name = view.getTransitionName();
        if (name != null) {
            if (cache.viewsByName.containsKey(name)) {
                cache.viewsByName.put(name, null);
            } else {
                cache.viewsByName.put(name, view);
            }
        }
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            if (list.getAdapter() != null && list.getAdapter().hasStableIds()) {
                long itemId = list.getItemIdAtPosition(list.getPositionForView(view));
                if (cache.viewSet.indexOfKey(itemId) >= 0) {
                    View alreadyMatched = cache.viewSet.get(itemId);
                    if (alreadyMatched != null) {
                        alreadyMatched.setHasTransientState(false);
                    }
                    cache.viewSet.put(itemId, null);
                } else {
                    view.setHasTransientState(true);
                    cache.viewSet.put(itemId, view);
                }
            }
        }
    }

    void clearValues(boolean start) {
        ViewHolderCache cache = start ? startValues : endValues;
        cache.viewHolders.clear();
        cache.viewsById.clear();
        cache.viewSet.clear();
        cache.viewsByName.clear();
        if (start) {
            startValuesList = null;
        } else {
            endValuesList = null;
        }
    }

    /** Lets the propagation add the values that it needs to work out start delays. */
    void capturePropagationValues(ViewValues transitionValues) {
        if (propagation == null || transitionValues.values.isEmpty()) {
            return;
        }
        String[] properties = propagation.getPropagationProperties();
        if (properties != null) {
            for (String property : properties) {
                if (!transitionValues.values.containsKey(property)) {
                    propagation.captureValues(transitionValues);
                    return;
                }
            }
        }
    }

    /** The values captured for a view (in a group: by the outermost group). */
    public ViewValues getValues(View view, boolean start) {
        if (parent != null) {
            return parent.getValues(view, start);
        }
        ViewHolderCache cache = start ? startValues : endValues;
        return cache.viewHolders.get(view);
    }

    /** The values that were paired with the given view's values on the other side. */
    ViewValues getMatchedValues(View view, boolean viewInStart) {
        if (parent != null) {
            return parent.getMatchedValues(view, viewInStart);
        }
        ArrayList<ViewValues> lookIn = viewInStart ? startValuesList : endValuesList;
        if (lookIn == null) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < lookIn.size(); i++) {
            ViewValues values = lookIn.get(i);
            if (values == null) {
                return null;
            }
            if (values.view == view) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return null;
        }
        ArrayList<ViewValues> matched = viewInStart ? endValuesList : startValuesList;
        return matched.get(index);
    }

    /** Pairs the captured values and makes and starts the animators. */
    void playTransition(ViewGroup sceneRoot) {
        startValuesList = new ArrayList<>();
        endValuesList = new ArrayList<>();
        matchValues(startValues, endValues);
        createAnimators(sceneRoot, startValues, endValues, startValuesList, endValuesList);
        runAnimators();
    }

    private void matchValues(ViewHolderCache start, ViewHolderCache end) {
        Map<View, ViewValues> unmatchedStart = new HashMap<>(start.viewHolders);
        Map<View, ViewValues> unmatchedEnd = new HashMap<>(end.viewHolders);
        // Same instance on both sides.
        for (View view : new ArrayList<>(unmatchedStart.keySet())) {
            if (isValidTarget(view) && unmatchedEnd.containsKey(view)) {
                ViewValues endValue = unmatchedEnd.remove(view);
                if (endValue != null && endValue.view != null && isValidTarget(endValue.view)) {
                    addPair(unmatchedStart.remove(view), endValue);
                }
            }
        }
        // Same transition name, same id, same list item id.
        for (Map.Entry<String, View> entry : start.viewsByName.entrySet()) {
            matchViews(unmatchedStart, unmatchedEnd, entry.getValue(), end.viewsByName.get(entry.getKey()));
        }
        SparseArray<View> startIds = start.viewsById;
        for (int i = 0; i < startIds.size(); i++) {
            matchViews(unmatchedStart, unmatchedEnd, startIds.valueAt(i), end.viewsById.get(startIds.keyAt(i)));
        }
        for (int i = 0; i < start.viewSet.size(); i++) {
            matchViews(unmatchedStart, unmatchedEnd, start.viewSet.valueAt(i), end.viewSet.get(start.viewSet.keyAt(i)));
        }
        for (ViewValues values : unmatchedStart.values()) {
            if (isValidTarget(values.view)) {
                addPair(values, null);
            }
        }
        for (ViewValues values : unmatchedEnd.values()) {
            if (isValidTarget(values.view)) {
                addPair(null, values);
            }
        }
    }

    private void matchViews(Map<View, ViewValues> unmatchedStart, Map<View, ViewValues> unmatchedEnd,
                            View startView, View endView) {
        if (startView == null || endView == null || !isValidTarget(startView)) {
            return;
        }
        ViewValues startValue = unmatchedStart.get(startView);
        ViewValues endValue = unmatchedEnd.get(endView);
        if (startValue != null && endValue != null) {
            addPair(startValue, endValue);
            unmatchedStart.remove(startView);
            unmatchedEnd.remove(endView);
        }
    }

    private void addPair(ViewValues start, ViewValues end) {
        startValuesList.add(start);
        endValuesList.add(end);
    }

    /** Pauses the running animators when the scene root is the given view's window. */
    public void pause(View sceneRoot) {
        if (ended) {
            return;
        }
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).pause();
        }
        if (listeners != null && !listeners.isEmpty()) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onTransitionPause();
            }
        }
        paused = true;
    }

    public void resume(View sceneRoot) {
        if (!paused) {
            return;
        }
        if (!ended) {
            for (int i = currentAnimators.size() - 1; i >= 0; i--) {
                currentAnimators.get(i).resume();
            }
            if (listeners != null && !listeners.isEmpty()) {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onTransitionResume();
                }
            }
        }
        paused = false;
    }

    /** Counts one more running part; the first tells the listeners that the transition starts. */
    protected void start() {
        if (numInstances == 0) {
            if (listeners != null && !listeners.isEmpty()) {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onTransitionStart();
                }
            }
            ended = false;
        }
        numInstances++;
    }

    /** Counts one running part less; at zero the listeners learn that the transition ended. */
    protected void finish() {
        numInstances--;
        if (numInstances == 0) {
            if (listeners != null && !listeners.isEmpty()) {
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onTransitionEnd(this);
                }
            }
            for (int i = 0; i < startValues.viewSet.size(); i++) {
                View view = startValues.viewSet.valueAt(i);
                if (view != null) {
                    view.setHasTransientState(false);
                }
            }
            for (int i = 0; i < endValues.viewSet.size(); i++) {
                View view = endValues.viewSet.valueAt(i);
                if (view != null) {
                    view.setHasTransientState(false);
                }
            }
            ended = true;
        }
    }

    /** Cancels the running animators and tells the listeners. */
    protected void cancel() {
        for (int i = currentAnimators.size() - 1; i >= 0; i--) {
            currentAnimators.get(i).cancel();
        }
        if (listeners != null && !listeners.isEmpty()) {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onTransitionCancel();
            }
        }
    }

    public SceneTransition addListener(Listener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public SceneTransition removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
        return this;
    }

    public void setPathMotion(PathProvider pathMotion) {
        this.pathMotion = pathMotion;
    }

    public void setEpicenterCallback(EpicenterCallback epicenterCallback) {
        this.epicenterCallback = epicenterCallback;
    }

    /** The point the transition spreads from, or null. */
    public Rect getEpicenter() {
        return epicenterCallback == null ? null : epicenterCallback.onGetEpicenter(this);
    }

    public void setPropagation(PropagationRule propagation) {
        this.propagation = propagation;
    }

    /** A copy with fresh value stores and no running animators or listeners' state. */
    public SceneTransition copy() {
        try {
            SceneTransition clone = (SceneTransition) super.clone();
            clone.animators = new ArrayList<>();
            clone.currentAnimators = new ArrayList<>();
            clone.startValues = new ViewHolderCache();
            clone.endValues = new ViewHolderCache();
            clone.startValuesList = null;
            clone.endValuesList = null;
            clone.targetIds = new ArrayList<>(targetIds);
            clone.targets = new ArrayList<>(targets);
            if (listeners != null) {
                clone.listeners = new ArrayList<>(listeners);
            }
            clone.numInstances = 0;
            clone.ended = false;
            clone.paused = false;
            return clone;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    String toString(String indent) {
        StringBuilder result = new StringBuilder(indent).append(getClass().getSimpleName()).append("@")
                .append(Integer.toHexString(hashCode())).append(": ");
        if (duration != -1) {
            result.append("dur(").append(duration).append(") ");
        }
        if (startDelay != -1) {
            result.append("dly(").append(startDelay).append(") ");
        }
        if (interpolator != null) {
            result.append("interp(").append(interpolator).append(") ");
        }
        if (!targetIds.isEmpty() || !targets.isEmpty()) {
            result.append("tgts(").append(targetIds).append(targets).append(")");
        }
        return result.toString();
    }

    @Override
    public String toString() {
        return toString("");
    }
}
