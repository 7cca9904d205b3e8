/*
 * Runs a single-field inline text editor. An edit is active while the field's tag holds the
 * original text and a PageView callback is set. Editor actions, Enter, text-edit events and loss
 * of focus all funnel into finishEditing with a result code. finishEditing hands the final or
 * restored text to the callback and schedules HideRunnable to hide the field and report focus.
 */
package unnamed;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.opera.android.custom_views.ObservableEditText;

public final class InlineEditorController
    implements TextView.OnEditorActionListener, EditTextListener
{

    public InlineEditorController(ObservableEditText observableedittext, FocusListener focuslistener)
    {
        // One HideRunnable is built per controller and reused for every edit.
        hideRunnable = new HideRunnable(this);
        editText = observableedittext;
        focusListener = focuslistener;
        editText.editListener = this;
        editText.setOnEditorActionListener(this);
    }

    public final void finishEditing(int i)
    {
        // The callback is used without a null check, so it must be set whenever the tag is set.
        // Clearing the tag makes later calls no-ops, so focus loss after a submit does not report
        // the edit twice.
        if (editText.getTag() != null)
        {
            // A cancelled edit restores the original text kept in the tag
            callback.handleUrl(sourceKey, i != EditResult.CANCEL ? editText.getText().toString() : (String)editText.getTag(), confirmMode && i == EditResult.SUBMIT);
            editText.setTag(null);
            // Hiding is delayed by 50 ms rather than done inline.
            editText.postDelayed(hideRunnable, 50L);
            callback = null;
        }
    }

    @Override
    public final void onTextClear(ObservableEditText observableedittext)
    {
    }

    @Override
    public final void onTextEdit(ObservableEditText observableedittext)
    {
        finishEditing(EditResult.COMMIT);
    }

    @Override
    public final void onFocusChange(ObservableEditText observableedittext, boolean flag)
    {
        if (!flag)
            finishEditing(EditResult.COMMIT);
    }

    @Override
    public final void onClose()
    {
    }

    @Override
    public final void onDone()
    {
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Returning true marks the action as consumed. Only unrecognised actions that are not
        // Enter in a single-line field return false.
        boolean flag = true;
        switch (i)
        {
        case EditorInfo.IME_ACTION_GO:
        case EditorInfo.IME_ACTION_SEARCH:
        case EditorInfo.IME_ACTION_SEND:
        case EditorInfo.IME_ACTION_DONE:
            finishEditing(EditResult.SUBMIT);
            break;

        case EditorInfo.IME_ACTION_NEXT:
            finishEditing(EditResult.COMMIT);
            break;

        default:
            // Enter in a single-line field submits as well
            if ((textview.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0 && EnterKeys.isEnterKeyDown(keyevent))
            {
                finishEditing(EditResult.SUBMIT);
                break;
            }
            flag = false;
            break;
        }
        return flag;
    }

    public final boolean isEditing()
    {
        // The callback is cleared when an edit finishes, so this turns false at the same point the
        // tag is cleared.
        return callback != null;
    }

    PageView callback;
    boolean confirmMode;
    final ObservableEditText editText;
    final FocusListener focusListener;
    final Runnable hideRunnable;
    ViewGroup.MarginLayoutParams layoutParams;
    String sourceKey;


}
