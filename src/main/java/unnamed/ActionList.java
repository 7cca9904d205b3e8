/*
 * Collects arbitrary event objects and, on execute, posts each one to EventBus in insertion order.
 * The list only grows, so executing the same list twice posts every event again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class ActionList implements Action {
    private final ArrayList<Object> actions;

    public ActionList() {
        this.actions = new ArrayList<>();
    }

    public ActionList(Object action) {
        this();
        add(action);
    }

    @Override
    public void execute() {
        Iterator<Object> it = this.actions.iterator();
        while (it.hasNext()) {
            Object action = it.next();
            EventBus.post(action);
        }
    }

    public final void add(Object action) {
        this.actions.add(action);
    }
}
