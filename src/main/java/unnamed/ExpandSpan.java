/*
 * Clickable text span that toggles its ExpandableTextView and is drawn without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.opera.android.custom_views.ExpandableTextView;

public final class ExpandSpan extends ClickableSpan {
    final ExpandableTextView expandableTextView;

    private ExpandSpan(ExpandableTextView view) {
        this.expandableTextView = view;
    }

    public ExpandSpan(ExpandableTextView view, byte b) {
        this(view);
    }

    public final void onClick(View view) {
        // The toggle happens only when the view has no click listeners of its own.
        if (!this.expandableTextView.hasOnClickListeners()) {
            ExpandableTextView.toggle(this.expandableTextView);
        }
    }

    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Keeps ClickableSpan's link color but removes the underline it sets.
        textPaint.setUnderlineText(false);
    }
}
