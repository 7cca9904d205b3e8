/*
 * Implements the fragment transition hooks of SharedElementTransitions on SceneTransition and
 * TransitionSet2, casting each Object argument. Target lists are edited directly. setTargets and
 * replaceTargets walk nested sets recursively and change only leaf transitions that name no
 * targets by id, name or type. mergeTransitions gathers up to three transitions into a new set.
 * mergeTransitionsInSequence runs the first two one after the other and wraps the third with that
 * result in a further set. Listeners defer the work: HideViewsListener swaps visibility when a
 * transition ends, StartTransitionListener strips views from transitions when one starts, and the
 * two epicenter callbacks supply a rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the fragment transition hooks to SceneTransition and TransitionSet2; every Object parameter is
 * expected to be an SceneTransition or null.
 */
public class FragmentTransitionImpl extends SharedElementTransitions {

  @Override
  public final void addTarget(Object transition, View view) {
    // Null transitions are ignored.
    if (transition != null) {
      ((SceneTransition) transition).addTarget(view);
    }
  }

  @Override
  public final void setTargets(Object transition, ArrayList<View> views) {
    // Recurses into every child of a set. A leaf receives the views only if it names no targets by
    // id, name or type and has no view targets yet.
    SceneTransition transition2 = (SceneTransition)transition;
    int index1 = 0;
    if (transition2 != null) {
      if (transition2 instanceof TransitionSet2) {
        TransitionSet2 set2 = (TransitionSet2)transition2;
        index1 = 0;
        int count1 = set2.transitions.size();

        while(index1 < count1) {
          this.setTargets(set2.getTransitionAt(index1), views);
          ++index1;
        }
      } else if (!hasSimpleTarget(transition2)) {
        List targets = transition2.targets;
        // Existing view targets are kept, so the views go only into an empty list. Example: a leaf
        // with no targets and views [a, b] ends with targets [a, b].
        if (isNullOrEmpty(targets)) {
          int index2 = 0;

          for(int count2 = views.size(); index2 < count2; ++index2) {
            transition2.addTarget(views.get(index2));
          }
        }
      }
    }
  }

  @Override
  public final Object mergeTransitions(Object transition1, Object transition2, Object transition3) {
    // Null arguments are skipped, so three nulls give an empty set.
    TransitionSet2 set2 = new TransitionSet2();
    if (transition1 != null) {
      set2.addTransition((SceneTransition)transition1);
    }

    if (transition2 != null) {
      set2.addTransition((SceneTransition)transition2);
    }

    if (transition3 != null) {
      set2.addTransition((SceneTransition)transition3);
    }

    return set2;
  }

  @Override
  public final void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
    SceneTransition transition2 = (SceneTransition)transition;
    // Delegates to TransitionManagerUtil with the cast transition.
    TransitionManagerUtil.beginDelayedTransition(sceneRoot, transition2);
  }

  /**
   * Nothing happens now; HideViewsListener hides one view and shows the others when the overlay
   * ends.
   */
  @Override
  public final void removeTargets(Object overlay, View hideView, ArrayList<View> showViews) {
    ((SceneTransition) overlay).addListener(new HideViewsListener(this, hideView, showViews));
  }

  /**
   * Nothing is removed now; StartTransitionListener strips each view list from its transition when
   * the overlay starts.
   */
  @Override
  public final void composeTransitions(Object overlay, Object hideOld, ArrayList<View> showViewsOld, Object hideNew, ArrayList<View> showViewsNew, Object hideShared, ArrayList<View> showViewsShared) {
    ((SceneTransition) overlay).addListener(new StartTransitionListener(this, hideOld, showViewsOld, hideNew, showViewsNew, hideShared, showViewsShared));
  }

  @Override
  public final void swapTargets(Object transition, ArrayList<View> nonExistentView, ArrayList<View> sharedViews) {
    // The argument must be a TransitionSet2 or null.
    SceneTransition transition2 = (TransitionSet2)transition;
    if (transition2 != null) {
      // The set's own targets become the shared views. replaceTargets then recurses into its
      // children and swaps the non-existent views for the shared ones wherever a child's targets
      // match them exactly.
      transition2.targets.clear();
      transition2.targets.addAll(sharedViews);
      this.replaceTargets(transition2, nonExistentView, sharedViews);
    }
  }

  @Override
  public final void replaceTargets(Object sharedElementTransition, ArrayList<View> sharedElementsOut, ArrayList<View> sharedElementsIn) {
    SceneTransition transition = (SceneTransition)sharedElementTransition;
    int index2;
    int count2;
    // A set recurses into its children. The swap applies only to a leaf that names its targets
    // purely by view.
    if (transition instanceof TransitionSet2) {
      TransitionSet2 set2 = (TransitionSet2)transition;
      index2 = 0;
      count2 = set2.transitions.size();

      while(index2 < count2) {
        this.replaceTargets(set2.getTransitionAt(index2), sharedElementsOut, sharedElementsIn);
        ++index2;
      }
    } else {
      SceneTransition transition2 = transition;
      if (!hasSimpleTarget(transition2)) {
        List targets1 = transition2.targets;
        // The swap happens only when the leaf's targets are exactly the outgoing views, by size
        // and content. Example: with targets [a, b], outgoing [b, a] and incoming [c], c is added
        // first, then b and a are removed. Targets [a, b, x] are left alone.
        if (targets1.size() == sharedElementsOut.size() && targets1.containsAll(sharedElementsOut)) {
          // A null incoming list adds nothing, so the outgoing views are only removed;
          // StartTransitionListener relies on this.
          if (sharedElementsIn == null) {
            count2 = 0;
          } else {
            count2 = sharedElementsIn.size();
          }

          index2 = 0;

          int index1;
          for(index1 = 0; index1 < count2; ++index1) {
            transition2.addTarget(sharedElementsIn.get(index1));
          }

          for(index2 = sharedElementsOut.size() - 1; index2 >= 0; --index2) {
            transition2.removeTarget(sharedElementsOut.get(index2));
          }

          return;
        }
      }
    }
  }

  @Override
  public final void setEpicenterView(Object transition, View epicenter) {
    // A null epicenter view leaves the callback unchanged. Otherwise the view's screen bounds are
    // captured once, now, and every later epicenter query returns them.
    if (epicenter != null) {
      SceneTransition transition2 = (SceneTransition)transition;
      Rect epicenter2 = new Rect();
      getBoundsOnScreen(epicenter, epicenter2);
      transition2.setEpicenterCallback((EpicenterCallback) new VisibleRectEpicenter(this, epicenter2));
    }
  }

  @Override
  public final void setEpicenter(Object transition, Rect epicenter) {
    // Unlike setEpicenterView, a null or empty rectangle is still installed here, but it then
    // yields no epicenter.
    if (transition != null) {
      ((SceneTransition)transition).setEpicenterCallback((EpicenterCallback) new EpicenterRectUpdate(this, epicenter));
    }
  }

  @Override
  public final Object wrapTransition(Object transition) {
    TransitionSet2 transition3;
    // Wraps a single transition in a new set; null stays null.
    if (transition == null) {
      transition3 = null;
    } else {
      transition3 = new TransitionSet2();
      transition3.addTransition((SceneTransition)transition);
    }

    return transition3;
  }

  @Override
  public final Object copyTransition(Object transition) {
    // Copies through SceneTransition.copy; null stays null.
    return transition == null ? null : ((SceneTransition) transition).copy();
  }

  @Override
  public final boolean canHandle(Object transition) {
    // Only SceneTransition instances, sets included, are handled by this class.
    return transition instanceof SceneTransition;
  }

  public final Object getTargets(Object transition) {
    return transition != null ? ((SceneTransition)transition).getTargets() : null;
  }

  @Override
  public final void excludeTarget(Object transition, View view) {
    // A view is excluded by removing it from the targets; a null transition is ignored.
    if(transition != null) {
      ((SceneTransition) transition).removeTarget(view);
    }
  }

  @Override
  public final void addTargets(Object transition, View sharedView, ArrayList<View> sharedViews) {
    // Requires a TransitionSet2. The set's target list is rebuilt from each shared view and its
    // descendants, plus sharedView. sharedView is also appended to the caller's sharedViews list
    // before setTargets pushes that list into empty child leaves.
    SceneTransition tr = (TransitionSet2) transition;
    List targets = tr.targets;
    targets.clear();
    for(int i = 0, n = sharedViews.size(); i<n; ++i) {
      addViewAndDescendants(targets, sharedViews.get(i));
    }
    targets.add(sharedView);
    sharedViews.add(sharedView);
    setTargets(tr, sharedViews);
  }

  @Override
  public final Object mergeTransitionsInSequence(Object transition1, Object transition2, Object transition3) {
    SceneTransition transitionFrom = (SceneTransition) transition1;
    SceneTransition transitionTo = (SceneTransition) transition2;
    SceneTransition to = (SceneTransition) transition3;
    SceneTransition transition;
    // When first and second are both present, they form a set with playTogether false. When only
    // one is present, it is used as is. A third is then wrapped with that result in a new set.
    // Example: (a, null, c) gives a set holding a and c; (a, b, null) gives the sequence a then b;
    // all null gives null.
    if (transitionFrom != null && transitionTo != null) {
      TransitionSet2 sequence = new TransitionSet2().addTransition(transitionFrom).addTransition(transitionTo);
      transition = sequence;
      sequence.playTogether = false;
    } else {
      transition = transitionFrom != null ? transitionFrom : transitionTo;
    }
    if (to != null) {
      TransitionSet2 set_ = new TransitionSet2();
      if (transition != null) {
        set_.addTransition(transition);
      }
      set_.addTransition(to);
      transition = set_;
    }
    return transition;
  }

  /**
   * True when the transition names its targets by id, name or type (not by view).
   */
  private static boolean hasSimpleTarget(SceneTransition transition) {
    // Null or empty lists count as absent.
    return !isNullOrEmpty(transition.targetIds) || !isNullOrEmpty(transition.targetNames) || !isNullOrEmpty(transition.targetTypes);
  }

}
