// Stand-in for the undo bar view of the undo bar library (com.jensdriller.libs.undobar), which no
// registry serves: only the members that the app calls, under the names it calls them by, written
// from those calls. The bar shows a message and an undo button.
package com.jensdriller.libs.undobar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ShownCallback;

public class UndoBarView extends LinearLayout {
    /** Told once the bar is shown (laid out while visible); the controller then starts its timer. */
    public ShownCallback b;
    private View.OnClickListener undoListener;

    public UndoBarView(Context context) {
        super(context);
    }

    public UndoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UndoBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The message view: the bar's first TextView child. */
    protected TextView getMessageView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                return (TextView) getChildAt(i);
            }
        }
        return null;
    }

    /** Sets the listener of the undo button: the bar's last child. */
    public final void a(View.OnClickListener listener) {
        undoListener = listener;
        if (getChildCount() > 0) {
            getChildAt(getChildCount() - 1).setOnClickListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (undoListener != null) {
            a(undoListener);
        }
    }

    /** Shows the message. */
    public final void bind(CharSequence message) {
        TextView messageView = getMessageView();
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getVisibility() == VISIBLE && this.b != null) {
            this.b.onShown();
        }
    }
}
