package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.LinkedList;

/**
 * Shows the app's toasts (posted as {@link ToastShowTask} and handled by the browser activity)
 * one at a time: a toast shown while another is up waits in line, and the next one comes up when
 * the current one's time is over. While disabled, toasts only queue.
 */
public final class ToastController {
    /** The toast that is up, or null. */
    public ToastBuilder current;
    /** The toasts waiting, oldest first. */
    public final LinkedList<ToastBuilder> pending = new LinkedList<>();
    public final Display view;
    public boolean enabled = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            dismissCurrent();
        }
    };

    public ToastController(Context context) {
        this.view = new Display(context);
    }

    public final boolean isCurrent(ToastBuilder toast) {
        return current != null && current == toast;
    }

    public final boolean hasPending() {
        return !pending.isEmpty();
    }

    /** Shows the toast (or queues it behind the current one); visible false takes it away. */
    public final void show(ToastBuilder toast, boolean visible) {
        if (!visible) {
            if (isCurrent(toast)) {
                dismissCurrent();
            } else {
                pending.remove(toast);
            }
            return;
        }
        if (isCurrent(toast) || pending.contains(toast)) {
            return;
        }
        pending.add(toast);
        if (current == null && enabled) {
            showNext();
        }
    }

    /** Brings up the oldest waiting toast. */
    public final void showNext() {
        ToastBuilder next = pending.poll();
        if (next == null) {
            return;
        }
        current = next;
        next.showing = true;
        next.shown = true;
        view.show(next);
        handler.postDelayed(timeout, next.duration);
    }

    public final void dismiss(ToastBuilder toast) {
        if (isCurrent(toast)) {
            dismissCurrent();
        }
    }

    /** Takes the current toast away; the next one waiting comes up when enabled. */
    public final void dismissCurrent() {
        handler.removeCallbacks(timeout);
        if (current != null) {
            current.showing = false;
            current = null;
            view.hide();
        }
        if (enabled && hasPending()) {
            showNext();
        }
    }

    /** The window toast that shows one builder's text. */
    public static final class Display {
        private final Context context;
        private Toast toast;

        Display(Context context) {
            this.context = context;
        }

        final void show(ToastBuilder builder) {
            hide();
            CharSequence text = builder.message != null ? builder.text + "\n" + builder.message : builder.text;
            toast = Toast.makeText(context, text, builder.duration > 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        }

        public final void hide() {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        }
    }
}
