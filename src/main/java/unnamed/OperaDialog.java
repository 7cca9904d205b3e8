/*
 * Dialog that inflates its own layout with a title, message, custom content, three buttons and an
 * optional checkbox. Setters store values in fields and also push them into the views once
 * onCreate has found them, so they work before or after creation. onCreate then replays the stored
 * values. Cancel, dismiss and show listeners are also kept locally for the getters and the
 * wrapping show listener. bindPresenter hands the dialog to a per-context queue instead of showing
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.OperaDialogView;
import com.opera.android.custom_views.StylingButton;

public class OperaDialog extends Dialog implements CancelableDialog {
    private OperaDialogView dialogView;
    private FrameLayout customContainer;
    private TextView titleView;
    private TextView messageView;
    private CheckBox checkBox;

    /**
     * Each DialogButton covers one button slot. It is bound to its view in onCreate and configured
     * through the setters below.
     */
    private final DialogButton positiveButton = new DialogButton(this, BUTTON_POSITIVE);
    private final DialogButton neutralButton = new DialogButton(this, BUTTON_NEUTRAL);
    private final DialogButton negativeButton = new DialogButton(this, BUTTON_NEGATIVE);

    /**
     * When true, onCreate hides the customPanel view, and on show the keyboard opens if an
     * EditText has focus.
     */
    public boolean hideKeyboardOnShow = true;
    /**
     * The cancel flags are mirrored here so dispatchTouchEvent can read them.
     */
    private boolean cancelable = true;
    /**
     * The caller's listener. In onCreate the base show listener is replaced by a wrapper that
     * forwards to this one.
     */
    DialogInterface.OnShowListener onShowListener;
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private ContentInflater contentProvider;
    private CharSequence title;
    private CharSequence message;
    private boolean hasCheckBox;
    private boolean checkBoxChecked;
    private int checkBoxTextRes;

    public OperaDialog(Context context) {
        super(context, R.style.OperaDialogTheme);
    }

    public OperaDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void bindPresenter() {
        // The queue is looked up from the context, and the request carries both the dialog and
        // that queue.
        DialogQueue queue = DialogQueueProvider.getDialogQueue(getContext());
        queue.enqueue(new QueuedDialogRequest(this, queue));
    }

    @Override
    public final DialogInterface.OnCancelListener getCancelListener() {
        return this.cancelListener;
    }

    public void dismiss() {
        // Hides the keyboard before dismissing. A dialog that is not showing is left untouched.
        if(this.isShowing()) {
            ViewUtils.hideKeyboard(this.getWindow());
            super.dismiss();
        }

    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;

        // A touch down inside the dialog view's shadow area cancels the dialog, but only when both
        // cancel flags are set and onCreate has run. The event is then reported as not handled.
        if(this.canceledOnTouchOutside && this.cancelable && this.dialogView != null && ev.getAction() == MotionEvent.ACTION_DOWN && this.dialogView.isPointInShadow((int)ev.getX(), (int)ev.getY())) {
            this.cancel();
        } else {
            handled = super.dispatchTouchEvent(ev);
        }

        return handled;
    }

    @Override
    public final OnDismissListener getDismissListener() {
        return this.dismissListener;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId, so a subclass can supply another layout that has the
        // same ids.
        this.setContentView(this.getLayoutId());
        this.dialogView = this.findViewById(R.id.dialog);
        this.customContainer = this.findViewById(R.id.custom_content_container);
        this.titleView = this.findViewById(R.id.title);
        this.messageView = this.findViewById(R.id.message);
        this.positiveButton.bindButton((StylingButton)this.findViewById(R.id.positive_button));
        this.neutralButton.bindButton((StylingButton)this.findViewById(R.id.neutral_button));
        this.negativeButton.bindButton((StylingButton)this.findViewById(R.id.negative_button));
        this.checkBox = this.findViewById(R.id.checkbox);
        // Replays values set before creation, now that the views exist.
        this.setTitle(this.title);
        this.setMessage(this.message);
        this.setContentProvider(this.contentProvider);
        if(this.hasCheckBox) {
            this.checkBox.setVisibility(View.VISIBLE);
            this.checkBox.setChecked(this.checkBoxChecked);
            if(this.checkBoxTextRes != 0) {
                this.checkBox.setText(this.checkBoxTextRes);
            }
        }

        if(this.hideKeyboardOnShow) {
            this.findViewById(R.id.customPanel).setVisibility(View.GONE);
        }

        // Calls super directly because this class's setOnShowListener only stores the listener.
        super.setOnShowListener(new DialogInterface.OnShowListener() {
            public final void onShow(DialogInterface dialog) {
                // Focus is checked at show time, so whatever holds focus once the dialog appears
                // decides whether the keyboard opens.
                if(hideKeyboardOnShow && getCurrentFocus() instanceof EditText) {
                    ViewUtils.showKeyboard(getCurrentFocus());
                }

                if(onShowListener != null) {
                    onShowListener.onShow(dialog);
                }

            }
        });
    }

    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Both the base class and the local mirror must stay in step for outside-touch cancelling.
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        this.cancelListener = onCancelListener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        super.setOnDismissListener(dismissListener);
        this.dismissListener = dismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        // Not passed to the base class; the wrapper installed in onCreate forwards to it.
        this.onShowListener = onShowListener;
    }

    public void setTitle(int titleId) {
        // Resolves the string id so the CharSequence overload can store the title for replay.
        this.setTitle(this.getContext().getString(titleId));
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        // Before onCreate, only the field is set.
        if(this.titleView != null) {
            this.titleView.setText(this.title);
        }

    }

    public void show() {
        super.show();
    }


    public final void setMessage(int messageId) {
        this.setMessage(getContext().getString(messageId));
    }

    public final void setPositiveButton(int textId, OnClickListener listener) {
        this.setPositiveButton(getContext().getString(textId), listener);
    }

    /**
     * The format arguments are substituted into the resource string's format specifiers.
     */
    public final void setMessage(int messageId, Object ... formatArgs) {
        this.setMessage(getContext().getString(messageId, formatArgs));
    }

    public final void setContentProvider(ContentInflater contentProvider) {
        this.contentProvider = contentProvider;
        // Content is inflated only when both the container and a provider exist. Each call made
        // after creation inflates into the container again.
        if(this.customContainer != null && this.contentProvider != null) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            this.contentProvider.inflateContent(this, inflater, this.customContainer);
        }

    }

    public final void setMessage(CharSequence message) {
        this.message = message;
        if(this.messageView != null) {
            // The message view is made visible whenever a message is set.
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(message);
        }

    }

    public final void setPositiveButton(CharSequence text, OnClickListener listener) {
        this.positiveButton.configure(text, listener);
    }

    public final void setPositiveButtonEnabled(boolean enabled) {
        this.positiveButton.setEnabled(enabled);
    }

    public final void setCheckBox(boolean checked, int textId) {
        // Stored so onCreate can show the checkbox if this runs before creation. A textId of 0
        // keeps the layout's own text.
        this.hasCheckBox = true;
        this.checkBoxChecked = checked;
        this.checkBoxTextRes = textId;
        if(this.checkBox != null) {
            this.checkBox.setVisibility(View.VISIBLE);
            this.checkBox.setChecked(this.checkBoxChecked);
            if(textId != 0) {
                this.checkBox.setText(textId);
            }
        }

    }

    public final boolean isCheckBoxChecked() {
        // Returns false when no checkbox was requested. Otherwise it reads the live view, so
        // onCreate must have run.
        return this.hasCheckBox?this.checkBox.isChecked():false;
    }

    protected int getLayoutId() {
        // Default layout. A replacement layout must provide every id that onCreate looks up.
        return R.layout.opera_dialog;
    }

    public final void setNegativeButton(int textId, OnClickListener listener) {
        this.setNegativeButton(getContext().getString(textId), listener);
    }

    public final void setNegativeButton(CharSequence text, OnClickListener listener) {
        this.negativeButton.configure(text, listener);
    }
}
