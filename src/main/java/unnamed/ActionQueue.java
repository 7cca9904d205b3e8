/*
 * Wraps an ActionStorage and removes a notification from its active list by id. It loads the whole
 * list, drops the first entry whose id matches, and writes the list back only when something was
 * removed.
 */
package unnamed;

import android.os.Build;

import java.util.List;

public final class ActionQueue {
    public final ActionStorage queue;

    public ActionQueue(ActionStorage store) {
        this.queue = store;
    }

    public static boolean isPreMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public final void removeAction(int id) {
        removeById(id);
    }

    public final void removeById(int id) {
        final List<PushNotification> actions = queue.getActive();
        boolean removed = false;
        for (PushNotification action : actions) {
            if (id == action.id) {
                // Breaking right after the remove means the for-each iterator is never advanced
                // over the changed list.
                actions.remove(action);
                removed = true;
                break;
            }
        }
        if (removed) {
            queue.setActive(actions);
        }
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
