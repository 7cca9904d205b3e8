/*
 * Fans lifecycle events and checks out to a set of child data sources. Children added with
 * addChild are held strongly and can be removed; those added with addWeakChild are held through a
 * WeakHashMap-backed set, so they drop out once nothing else refers to them. Each lifecycle call
 * goes to a snapshot of both sets. checkAll asks every child and merges their answers with
 * AggregateResultCallback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleCallbackGroup implements ContentLoaderBase {
    private final Set<ContentLoaderBase> weakChildren =
            Collections.newSetFromMap(new WeakHashMap<ContentLoaderBase, Boolean>());
    private final Set<ContentLoaderBase> strongChildren = new HashSet<>();

    /**
     * Copies both sets so that children may add or remove children during a dispatch without
     * disturbing the iteration; weak children come first.
     */
    private List<ContentLoaderBase> snapshot() {
        List<ContentLoaderBase> list = new ArrayList<>(
                weakChildren.size() + strongChildren.size());
        list.addAll(weakChildren);
        list.addAll(strongChildren);
        return list;
    }

    /**
     * Null is ignored; there is no method for removing weak children.
     */
    public final void addWeakChild(ContentLoaderBase child) {
        if (child != null) {
            weakChildren.add(child);
        }
    }

    /**
     * With no children, the callback is called at once with true. Otherwise it runs only after
     * every child has answered. A null callback is passed on to the children as null.
     */
    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        // no children - invoke callback synchronously and exit
        if (weakChildren.isEmpty()
                && strongChildren.isEmpty()) {
            // notify caller
            if (callback != null) {
                callback.accept(true);
            }
            return;
        }

        // the callback is invoked once every child has reported its result
        Set<ContentLoaderBase> pending = new HashSet<>(weakChildren);
        // pending is a set, so a child held both weakly and strongly is asked only once.
        List<Boolean> results = new ArrayList<>();
        pending.addAll(strongChildren);
        // The loop runs over a copy because a child may answer synchronously, and its callback
        // then removes entries from pending.
        for (ContentLoaderBase anOther : new HashSet<>(pending)) {
            anOther.checkAll(callback == null ? null :
                    new AggregateResultCallback(this, pending, anOther, results, callback));
        }
    }

    public final void addChild(ContentLoaderBase child) {
        if (child != null) {
            strongChildren.add(child);
        }
    }

    /**
     * Only strong children are removed; a child that is also held weakly stays.
     */
    public final void removeChild(ContentLoaderBase child) {
        strongChildren.remove(child);
    }

    @Override
    public final void onStart() {
        for (ContentLoaderBase child : snapshot()) {
            child.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (ContentLoaderBase child : snapshot()) {
            child.onStop();
        }
    }

    @Override
    public final void onResume() {
        for (ContentLoaderBase child : snapshot()) {
            child.onResume();
        }
    }

    @Override
    public final void onPause() {
        for (ContentLoaderBase child : snapshot()) {
            child.onPause();
        }
    }

    @Override
    public final void onVisible() {
        for (ContentLoaderBase child : snapshot()) {
            child.onVisible();
        }
    }

    @Override
    public final void onInvisible() {
        for (ContentLoaderBase child : snapshot()) {
            child.onInvisible();
        }
    }

    @Override
    public final void onDestroy() {
        for (ContentLoaderBase child : snapshot()) {
            child.onDestroy();
        }
    }
}
