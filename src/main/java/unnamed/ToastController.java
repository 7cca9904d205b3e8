package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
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

    /**
     * Shows the toast after the ones waiting; immediately puts it first and takes the current one
     * away (the snackbar's rule, UndoManager.enqueue). Toasts are taken away by dismiss.
     */
    public final void show(ToastBuilder toast, boolean immediately) {
        if (isCurrent(toast) || pending.contains(toast)) {
            return;
        }
        if (immediately && current != null) {
            pending.addFirst(toast);
            if (enabled) {
                dismissCurrent();
            }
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
        view.show(next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action of the toast that is up; it says whether the toast goes away.
                if (current != null && current.callback.onDismiss()) {
                    dismissCurrent();
                }
            }
        });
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

    /**
     * Shows one builder's text: a toast with an action (a callback and the action's label as its
     * message) comes up as a bar at the bottom of the activity's window, with the label as its
     * button; any other toast is a window toast.
     */
    public static final class Display {
        private final Context context;
        private Toast toast;
        /** The bar of the toast with an action while it is up. */
        View bar;

        Display(Context context) {
            this.context = context;
        }

        final void show(ToastBuilder builder, View.OnClickListener onAction) {
            hide();
            if (builder.callback != null && builder.message != null && context instanceof Activity) {
                LinearLayout layout = new LinearLayout(context);
                layout.setBackgroundColor(0xFF323232);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                TextView text = new TextView(context);
                text.setText(builder.text);
                text.setTextColor(0xFFFFFFFF);
                text.setPadding(24, 0, 24, 0);
                layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                Button action = new Button(context);
                action.setText(builder.message);
                action.setOnClickListener(onAction);
                layout.addView(action);
                bar = layout;
                ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(bar,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                return;
            }
            CharSequence text = builder.message != null ? builder.text + "\n" + builder.message : builder.text;
            toast = Toast.makeText(context, text, builder.duration > 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        }

        public final void hide() {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
            if (bar != null) {
                ((ViewGroup) bar.getParent()).removeView(bar);
                bar = null;
            }
        }
    }
}
