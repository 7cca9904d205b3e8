/*
 * Declares abstract operations on transition objects typed as Object, which subclasses implement,
 * and supplies static and final helpers for building lists of target views. The helpers walk view
 * trees: captureVisibleViews and mapNamedViews recurse through visible children, while
 * addViewAndDescendants expands a subtree breadth first. prepareSharedElements moves transition
 * names from one view list to another for a while and schedules their restore on a root view.
 * captureTransitionNames records and clears names by index.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.support.compat.R;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SharedElementTransitions {

    public abstract boolean canHandle(Object transition);

    public abstract Object wrapTransition(Object toWrap);

    public abstract Object mergeTransitions(Object t1,
                                            Object t2,
                                            Object t3);

    public abstract Object mergeTransitionsInSequence(Object t1,
                                                      Object t2,
                                                      Object t3);

    /**
     * Clears the current names of the views in viewList (saving them, nulls included), gives each
     * saved name to the view in targetViews whose name it maps to in sourceNamesMap, then schedules
     * restoring all original names on sourceRoot.
     *
     * @param sourceRoot view the restore is scheduled on
     * @param viewList views whose names are moved to targetViews
     * @param targetViews views to place names from viewList on
     * @param targetNamesMap current names of targetViews, do not modify!
     * @param sourceNamesMap maps names in viewList to names in targetNamesMap
     */
    final void prepareSharedElements(View sourceRoot, final ArrayList<View> viewList, final ArrayList<View> targetViews,
                                     ArrayList<String> targetNamesMap, Map<String, String> sourceNamesMap) {
        // The count comes from targetViews, but viewList and targetNamesMap are indexed up to it
        // too, so both must hold at least as many entries as targetViews.
        final int size = targetViews.size();
        final ArrayList<String> savedNames = new ArrayList<>();
        final ArrayList<String> targetNames = targetNamesMap;
        View v;
        for (int i = 0; i < size; i++) {
            v = viewList.get(i);
            final String currentName = ViewSupport.getTransitionName(v);
            savedNames.add(currentName); //save current(from) name
            // A view with no name has nothing to move; its null stays saved at the same index,
            // which keeps savedNames aligned with viewList.
            if (currentName == null) continue;

            // The name is cleared on the source view before it is given to a target, so the source
            // and target views do not share it.
            ViewSupport.setTransitionName(v, (String) null);
            String targetName = sourceNamesMap.get(currentName);
            // Only the first target whose current name equals the mapped name receives the source
            // name; if none matches, the name stays removed from the source until the restore
            // runs. Example: source name "a" mapped to "x", with targetNames [y, x], renames
            // targetViews[1] to "a".
            for (int j = 0; j < size; j++) {
                if (targetName.equals(targetNames.get(j))) {
                    ViewSupport.setTransitionName(targetViews.get(j), currentName);
                    break;
                }
            }
        }

        // The restore is deferred to a runnable registered on sourceRoot; until it runs, the
        // swapped names stay in place.
        OneShotPreDraw.add(sourceRoot, new Runnable() {

            @Override
            public void run() {
                // Target names are reset from targetNamesMap and source names from savedNames at
                // the same index, which undoes both the swap and the clearing.
                for (int i = 0; i < size; i++) {
                    ViewSupport.setTransitionName(targetViews.get(i), targetNames.get(i));
                    ViewSupport.setTransitionName(viewList.get(i), savedNames.get(i));
                }
            }
        });
    }

    /**
     * Index i of the result holds the name of views[i], or null when it had none, and every view's
     * name is cleared; callers can restore the names by index.
     */
    static ArrayList<String> captureTransitionNames(final ArrayList<View> views) {
        final int size = views.size();
        ArrayList<String> names = new ArrayList<>();
        View v;
        for (int i = 0; i < size; i++) {
            v = views.get(i);
            names.add(ViewSupport.getTransitionName(v));
            ViewSupport.setTransitionName(v, (String) null);
        }
        return names;
    }

    protected static void getBoundsOnScreen(View view, Rect rect) {
        // Example: a 100 by 50 view whose top-left corner is at screen (10, 20) gives rect (10,
        // 20, 110, 70).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /**
     * Adds view and, breadth first, its descendants, skipping views the list already held
     * before this call.
     */
    protected static void addViewAndDescendants(List<View> views, View view) {
        // Only entries before start count in duplicate checks, so views added in this call are not
        // searched again. Example: list [A] plus group B with children C and D becomes [A, B, C,
        // D], and then the children of C and D follow.
        int start = views.size();
        if (!containedBeforeIndex(views, view, start)) {
            views.add(view);
            // views.size() is read again on each pass, so the growing tail of the list serves as
            // the breadth-first queue.
            for (int i = start; i < views.size(); i++) {
                View current = views.get(i);
                if (current instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) current;
                    int childCount = group.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View child = group.getChildAt(j);
                        if (!containedBeforeIndex(views, child, start)) {
                            views.add(child);
                        }
                    }
                }
            }
        }
    }

    protected static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * Matching uses reference identity, not equals, over indices 0 to end - 1; an end of 0 always
     * gives false.
     */
    private static boolean containedBeforeIndex(List<View> views, View view, int end) {
        boolean found = false;
        for (int i = 0; i < end; i++) {
            if (views.get(i) == view) {
                found = true;
                break;
            }
        }
        return found;
    }

    public abstract Object copyTransition(Object transition);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets,
                                        ArrayList<View> newTargets);

    public abstract void addTargets(Object transition, View targetParent, ArrayList<View> targets);

    public abstract void swapTargets(Object transition, ArrayList<View> oldViews,
                                     ArrayList<View> newViews);

    public abstract void addTarget(Object transition, View view);

    public abstract void removeTargets(Object transition, View viewParent,
                                       ArrayList<View> views);

    public abstract void setTargets(Object transition, ArrayList<View> views);

    /**
     * Just using addTarget() on ancestor shouldn't match transition for descendant,
     * so we should find only views that are transition groups, NOT ALL
     */
    final void captureVisibleViews(ArrayList<View> views, View node) {
        // INVISIBLE and GONE nodes are dropped together with their whole subtree.
        if (node.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean isGroup;
        if (node instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) node;

            // From Lollipop on, the platform flag decides; earlier versions count a group whose
            // tag is true, or one that has a background or a transition name.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                isGroup = group.isTransitionGroup();
            }
            else {
                final Object tag = group.getTag(R.id.tag_transition_group);
                // A non-null tag is cast to Boolean, so the tag must hold a Boolean there.
                isGroup = (tag != null && (Boolean) tag)
                        || (group.getBackground() != null)
                        || (ViewSupport.getTransitionName(group) != null);
            }

            // A transition group is added as a single target and its children are not visited; any
            // other group is only recursed into and is not added itself.
            if (isGroup) {
                views.add(group);
            }
            else {
                int nodeCount = group.getChildCount();
                for (int i = 0; i < nodeCount; i++) {
                    captureVisibleViews(views, group.getChildAt(i));
                }
            }
        }
        else {
            // Visible views that are not groups are always added.
            views.add(node);
        }
    }

    /**
     * Visits visible nodes depth first, each parent before its children; when a name repeats, the
     * view visited later replaces the earlier one in the map.
     */
    final void mapNamedViews(final Map<String, View> namedViews, View node) {
        if (node.getVisibility() != View.VISIBLE) {
            return;
        }

        String transitionName = ViewSupport.getTransitionName(node);
        if (transitionName != null)
            namedViews.put(transitionName, node);
        if (node instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) node;
            final int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                mapNamedViews(namedViews, group.getChildAt(i));
            }
        }
    }

    public abstract void setEpicenterView(Object transition, View epicenter);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void excludeTarget(Object transition, View view);

    public abstract void composeTransitions(Object outTransaction, Object transition, ArrayList<View> inTargets,
                                            Object inTransaction, ArrayList<View> outTargets,
                                            Object sharedElementTransaction, ArrayList<View> sharedElements);

}
