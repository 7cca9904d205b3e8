/*
 * Describes a TextInputLayout to accessibility services. The node text is the typed text, or the
 * hint when the field is empty. The hint is set directly on API 26 and later, and stored in node
 * extras on older versions. An error, or else the counter's description, marks the content
 * invalid. Accessibility events likewise carry the text, or the hint when the text is empty.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

public final class TextInputAccessibilityDelegate extends BaseAccessibilityDelegate {
    private final TextInputLayout layout;

    public TextInputAccessibilityDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        final CharSequence text;
        final EditText editText = layout.getEditText();
        if (editText != null) {
            text = editText.getText();
        } else {
            text = null;
        }

        final CharSequence hint = layout.getHint();
        final CharSequence error = layout.getError();
        final CharSequence counterDesc;

        // The counter description is used only when layout.b and layout.c are true and layout.d is
        // non-null.
        if (layout.b && layout.c && layout.d != null) {
            counterDesc = layout.d.getContentDescription();
        } else {
            counterDesc = null;
        }

        final boolean showingText = !TextUtils.isEmpty(text);
        final boolean hasHint = !TextUtils.isEmpty(hint);
        final boolean hasError = !TextUtils.isEmpty(error);
        final boolean contentInvalid = hasError || !TextUtils.isEmpty(counterDesc);
        // An error takes precedence over the counter description.
        final CharSequence hintOrError = hasError ? error : counterDesc;

        // Text
        if (showingText) {
            // Typed text wins over the hint, and with neither the node text is left as set by the
            // superclass.
            info.setText(text);
        } else if (hasHint) {

            info.setText(hint);
        }

        // Hint
        if (hasHint) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info.node.setHintText(hint);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Bundle extras = info.node.getExtras();
                extras.putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY", hint);
            }
            // True only when the field is empty, since a hint is known to exist here.
            final boolean showingHintText = !showingText && hasHint;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                info.node.setShowingHintText(showingHintText);
            } else {
                final Bundle extras;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    extras = info.node.getExtras();
                } else {
                    extras = new Bundle();
                }
                if (extras != null) {
                    int j = extras.getInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY", 0);
                    // Bit 4 is cleared and then set only while the hint is showing, keeping other
                    // flags: 5 with no hint showing becomes 1.
                    extras.putInt("androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY", j & ~4 | (showingHintText ? 4 : 0));
                }
            }
        }

        // Error
        if (contentInvalid) {
            // setError needs API 21, while content-invalid needs only API 19, so on API 19 and 20
            // only the invalid flag is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                info.node.setError(hintOrError);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                info.node.setContentInvalid(true);
            }
        }
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        EditText editText = layout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        // With no typed text the hint is announced; if both are empty nothing is added.
        if (TextUtils.isEmpty(text)) {
            text = layout.getHint();
        }
        if (!TextUtils.isEmpty(text)) {
            event.getText().add(text);
        }
    }
}
