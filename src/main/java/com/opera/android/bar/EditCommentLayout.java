/*
 * Comment input row made of a text field, a submit button and a dismiss button, bound to one
 * CommentRef and optionally a reply target. setFocusState switches between a multi-line editing
 * mode and a single-line idle mode. Editing shows the keyboard, dimmer and submit button; either
 * switch then notifies focus listeners such as CommentToolBar. Submitting disables the field and
 * sends a comment or reply through ShareManager. A result for the still-bound article then clears
 * or restores the text, shows a toast and is forwarded to result listeners. setComment drops any
 * reply target and draft and notifies comment observers.
 */
package com.opera.android.bar;

import com.opera.android.R;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.Dimmer;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommentFocusListener;
import unnamed.AppContext;
import unnamed.CallbackListener;
import unnamed.ColorCompat;
import unnamed.ColorStateLists;
import unnamed.Comment;
import unnamed.CommentDraft;
import unnamed.CommentRef;
import unnamed.EditCommentDimmerListener;
import unnamed.EditCommentWatcher;
import unnamed.ListenerSet;
import unnamed.BoundCommentListener;
import unnamed.ShareManager;
import unnamed.ThemeColors;
import unnamed.ThrottledClickListener;
import unnamed.ToastBuilder;
import unnamed.UiThreads;
import unnamed.User;
import unnamed.ViewAction;
import unnamed.ViewUtils3;

public class EditCommentLayout extends PrivateLinearLayout implements View.OnClickListener, ViewAction {
    public CommentRef comment;
    public CommentDraft replyTarget;
    public ObservableEditText editText;
    public View dismissButton;
    private StylingTextView submitButton;
    private List<CommentFocusListener> focusListeners = new ArrayList<CommentFocusListener>();
    public ListenerSet<BoundCommentListener> commentObservers = new ListenerSet<BoundCommentListener>();
    public List<CallbackListener> resultListeners = new ArrayList<CallbackListener>();
    /**
     * The same instance is passed to both dimmer show and hide so the two calls pair up.
     */
    private final EditCommentDimmerListener dimmerListener = new EditCommentDimmerListener(this, (byte) 0);
    public Dimmer dimmer;
    public boolean dismissVisible;

    public EditCommentLayout(Context paramContext) {
        super(paramContext);
    }

    public EditCommentLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public EditCommentLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public static StylingTextView getSubmitButton(EditCommentLayout layout) {
        return layout.submitButton;
    }

    public static void setFocusState(EditCommentLayout layout, boolean focused) {
        if (focused) {
            // The keyboard is shown on a later UI-thread turn so the focus change settles first.
            layout.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    ViewUtils3.showKeyboardFor(layout.editText);
                }
            });
            if (layout.dimmer != null) {
                layout.dimmer.show(layout.dimmerListener, 0, 0);
            }
        } else {
            // On blur the text is trimmed and set again after the input type change; for example "
            // hi " becomes "hi".
            String text = layout.editText.getText().toString().trim();
            ViewUtils3.hideKeyboard(layout.editText);
            layout.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            layout.editText.setText("");
            layout.editText.append(text);
            if (layout.dimmer != null) {
                layout.dimmer.hide(layout.dimmerListener);
            }
        }

        // Order matters: line mode first, then focus listeners, which may hide toolbar buttons,
        // then submit and dismiss visibility.
        layout.setEditMode(focused);
        Iterator iterator = layout.focusListeners.iterator();

        while (iterator.hasNext()) {
            CommentFocusListener listener = (CommentFocusListener) iterator.next();
            listener.onAction();
        }

        layout.setSubmitVisible(focused);
    }

    /**
     * Dismiss is hidden while editing and comes back afterwards only when dismissVisible is set.
     */
    private void setSubmitVisible(boolean visible) {
        if (visible) {
            submitButton.setVisibility(View.VISIBLE);
            dismissButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.GONE);
            if (dismissVisible) {
                dismissButton.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setEditMode(boolean editMode) {
        // Editing allows 1 to 7 lines; idle mode is a single line.
        editText.setSingleLine(!editMode);
        editText.setMaxLines(editMode ? 7 : 1);
        editText.setMinLines(1);
    }

    private void updateTextColor() {
        // Private mode picks a fixed blue over the theme highlight; recomputed on theme and
        // private-mode changes.
        int color = this.getPrivateMode() ? ColorCompat.getColor(this.getContext(), R.color.theme_blue_primary) : ThemeColors.getHighlightColor();
        this.submitButton.setTextColor(ColorStateLists.create(color, ColorCompat.getColor(this.getContext(), R.color.black_26)));
    }

    final void clearText() {
        editText.setText("");
        // Re-enables the field that submit disabled.
        editText.setEnabled(true);
    }

    public final void addFocusListener(CommentFocusListener listener) {
        this.focusListeners.add(listener);
    }

    public final void addResultListener(CallbackListener listener) {
        this.resultListeners.add(listener);
    }

    public final void setComment(CommentRef comment) {
        this.comment = comment;
        this.resetReply();
        Iterator iterator = this.commentObservers.iterator();

        while(iterator.hasNext()) {
            BoundCommentListener observer = (BoundCommentListener)iterator.next();
            observer.onResult(this.comment);
        }

    }

    public final void setReplyHint(String text) {
        // For example text "x" gives the hint "@x:".
        editText.setHint("@" + text + ":");
    }

    public final boolean isInputLocked() {
        // The field is locked from submit until a result for the same article clears or restores
        // it.
        return !editText.isEnabled();
    }

    public final boolean isCommentChanged(CommentRef other) {
        CommentRef current = this.comment;
        // Changed when exactly one side is null or both exist with different newsId; two nulls
        // count as unchanged. For example bound "a" against "a" gives false, and bound null
        // against "a" gives true.
        return other == null && current != null || other != null && (current == null || !other.newsId.equals(current.newsId));
    }

    public final void resetReply() {
        this.replyTarget = null;
        this.editText.setHint(R.string.comment_input_hint);
        this.clearText();
    }

    @Override
    public final void apply2() {
        this.updateTextColor();
    }

    @Override
    public final void onPrivateModeChanged() {
        this.updateTextColor();
    }

    @Override
    public void onClick(View paramView) {
        // Taps on the field or the dismiss button only bring up the keyboard.
        if (paramView != this.editText && paramView != this.dismissButton) {
            if (paramView == this.submitButton) {
                String content = this.editText.getText().toString();
                // Disabling before sending blocks edits while the request is in flight; the result
                // callbacks re-enable the field.
                this.editText.setEnabled(false);
                this.editText.clearFocus();
                final CommentRef commentRequest = this.comment;
                // Sending is skipped when no article is bound or the reply target is marked fake
                // by title, url or user.
                if (commentRequest != null && (this.replyTarget == null || !"FAKE".equals(this.replyTarget.title) && !"FAKE".equals(this.replyTarget.url) && !User.isFake(this.replyTarget.user))) {
                    ShareManager share = new ShareManager(commentRequest, new CallbackListener() {
                        @Override
                        public final void onResult(CommentRef request, Comment comment) {
                            // Results for an article the layout is no longer bound to are ignored,
                            // both here and in the callback below.
                            if (!isCommentChanged(request)) {
                                editText.setText("");
                                ToastBuilder.make(AppContext.getContext(), R.string.comment_posted_toast, 2500).show(false);
                                Iterator iterator = resultListeners.iterator();

                                while(iterator.hasNext()) {
                                    CallbackListener listener = (CallbackListener)iterator.next();
                                    listener.onResult(request, comment);
                                }
                            }

                        }

                        @Override
                        public final void onResult(CommentRef request, boolean success, Comment comment) {
                            // Success resets reply target, hint and text; failure re-enables the
                            // field and refills it with the failed comment's content before the
                            // failure toast.
                            if (!isCommentChanged(request)) {
                                if (success) {
                                    resetReply();
                                } else {
                                    clearText();
                                    editText.setText(comment.content);
                                    ToastBuilder.make(AppContext.getContext(), R.string.comment_post_failed_toast, 2500).show(false);
                                }

                                Iterator iterator = resultListeners.iterator();

                                while(iterator.hasNext()) {
                                    CallbackListener listener = (CallbackListener)iterator.next();
                                    listener.onResult(request, success, comment);
                                }
                            }

                        }
                    });
                    // A reply carries the target's title, url and user; without a target a plain
                    // comment is sent.
                    if (this.replyTarget != null) {
                        String title = this.replyTarget.title;
                        String url = this.replyTarget.url;
                        User user = this.replyTarget.user;
                        share.sendReply(title, url, user, content);
                    } else {
                        share.sendComment(content);
                    }
                }
            }
        } else {
            ViewUtils3.showKeyboardFor(this.editText);
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.dismissButton = this.findViewById(R.id.reply_layout_dismiss);
        this.dismissButton.setOnClickListener(ThrottledClickListener.wrap((OnClickListener)this));
        this.submitButton = (StylingTextView)this.findViewById(R.id.reply_layout_submit);
        this.submitButton.setOnClickListener(ThrottledClickListener.wrap((OnClickListener)this));
        this.editText = (ObservableEditText)this.findViewById(R.id.reply_layout_edit_text);
        this.editText.setOnClickListener(ThrottledClickListener.wrap((OnClickListener)this));
        // One watcher serves as both the field's edit listener and its text-change listener.
        EditCommentWatcher watcher = new EditCommentWatcher(this, (byte)0);
        this.editText.editListener = watcher;
        this.editText.addTextChangedListener(watcher);
        // Initial line mode follows the field's current focus, and the submit button starts
        // hidden.
        this.setEditMode(this.editText.isFocused());
        this.updateTextColor();
        this.setSubmitVisible(false);
    }
}
