/*
 * Routes sync push items either straight to a registered SyncPushListener or, when none is
 * registered, to the push file handled by SyncPushFile. All reads and writes of the listener
 * happen under one static lock. setListener replays the file's contents when the first listener
 * arrives. clear drops the listener so that later pushes go back to the file.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class SyncPushManager {
    static final Object lock = new Object();
    static SyncPushListener listener;

    public static void clear() {
        synchronized (lock) {
            listener = null;
        }
    }

    public static void push(final Context context, final String item) {
        FutureTask<Void> task = null;
        synchronized (lock) {
            if (listener == null) {
                // With no listener the item goes to the file, where a null item becomes a clear
                // marker.
                SyncPushFile.writePushFile(context, item);
            } else {
                final boolean clear;
                final List<String> list;
                if (item == null) {
                    clear = true;
                    list = Collections.emptyList();
                } else {
                    clear = false;
                    list = Collections.singletonList(item);
                }

                // The current listener is captured so the task can tell, once it runs, whether
                // that listener has since been cleared or replaced.
                final SyncPushListener listener = SyncPushManager.listener;
                task = new FutureTask<>(new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        synchronized (lock) {
                            if (clear) {
                                // If the listener changed before the task ran, the clear or the
                                // items are written to the file so they are not lost; a later
                                // setListener that finds no listener reads them back.
                                if (listener != SyncPushManager.listener) {
                                    SyncPushFile.writePushFile(context, null);
                                } else {
                                    SyncPushManager.listener.onClear();
                                }
                            } else if (listener != SyncPushManager.listener) {
                                for (String s : list) {
                                    SyncPushFile.writePushFile(context, s);
                                }
                            } else {
                                listener.onPending(list);
                            }
                        }
                        return null;
                    }
                });
                listener.post(task);
            }
        }
        // The wait happens after the synchronized block because the task takes the same lock on
        // the listener's thread. push returns once the task has run, and it ignores interruption
        // or a failure inside the task.
        if (task != null) {
            try {
                task.get();
            } catch (InterruptedException ignore) {
            } catch (ExecutionException ignore) {
            }
        }
    }

    public static void setListener(Context context, SyncPushListener listener) {
        synchronized (lock) {
            boolean hasNoListener = SyncPushManager.listener == null;
            SyncPushManager.listener = listener;
            // Only a change from no listener to a listener reads the file; replacing an existing
            // listener does not. A clear marker in the file wins: onClear is called, and items
            // read alongside it are not delivered.
            if (hasNoListener) {
                ArrayList<String> pending = new ArrayList<>();
                if (SyncPushFile.readPushFile(context, pending)) {
                    listener.onClear();
                } else {
                    listener.onPending(pending);
                }
            }
        }
    }
}
