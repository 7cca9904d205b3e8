package com.opera.android.undo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jensdriller.libs.undobar.UndoBarView;
import com.opera.android.custom_views.StylingButton;

import unnamed.R;

/**
 * The app's snackbar: the undo bar with its message and an action button (label and icon), laid
 * out anew when either changes.
 */
public class OperaUndoBarView extends UndoBarView {
    public TextView messageView;
    public StylingButton actionButton;

    public OperaUndoBarView(Context context) {
        super(context);
    }

    public OperaUndoBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperaUndoBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = (TextView) findViewById(R.id.undo_bar_message);
        actionButton = (StylingButton) findViewById(R.id.undo_bar_button);
    }

    @Override
    protected TextView getMessageView() {
        return messageView;
    }

    /** Lays the bar out again after its message or action changed; an empty action is hidden. */
    public final void refreshLayout() {
        CharSequence label = actionButton.getText();
        actionButton.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }
}
