/*
 * Runs 50 ms after an inline edit ends. It reports whether the edit field still has focus, then
 * hides the field and the soft keyboard. Focus is read before the field is hidden.
 */
package unnamed;

import android.view.View;

final class HideRunnable
    implements Runnable
{

    HideRunnable(InlineEditorController inlineeditorcontroller)
    {
        editor = inlineeditorcontroller;
    }

    @Override
    public final void run()
    {
        editor.focusListener.onFocusChanged(editor.editText.hasFocus());
        editor.editText.setVisibility(View.GONE);
        ViewUtils.hideKeyboard(editor.editText);
    }

    final InlineEditorController editor;
}
