/*
 * Turns touches on a TextView into clicks on ColorClickableSpan ranges and highlights the span
 * under the finger while it is pressed. onTouchEvent maps the touch point to a character offset in
 * the text layout and looks up the span there. setActiveSpan flips that span's highlighted flag,
 * which ColorClickableSpan.updateDrawState reads when the text is redrawn. The active span is held
 * per instance, so the highlight belongs to the movement method that set it.
 */
package unnamed;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class ClickableLinkMovement extends LinkMovementMethod
{
    /**
     * The span currently drawn as highlighted, or null; only setActiveSpan changes it, so at most
     * one span here has its flag set.
     */
    private ColorClickableSpan activeSpan;
    private static ClickableLinkMovement sInstance;

    /**
     * Creates the shared instance on first call and returns that same object afterwards.
     */
    public static ClickableLinkMovement getInstance() {
        if (sInstance == null)
            sInstance = new ClickableLinkMovement();
        return sInstance;
    }

    /**
     * Does nothing when the span is unchanged; otherwise moves the highlighted flag from the old
     * span to the new one, and null clears it.
     */
    private void setActiveSpan(TextView widget, ColorClickableSpan newSpan) {
        if (newSpan != activeSpan) {
            // Forces a redraw so the changed flag reaches updateDrawState and the background color
            // updates.
            widget.invalidate();
            if (activeSpan != null)
                activeSpan.highlighted = false;
            activeSpan = newSpan;
            if (activeSpan != null)
                activeSpan.highlighted = true;
        }
    }

    /**
     * Handles only DOWN, MOVE and UP and never calls the superclass, so other actions and touches
     * off a ColorClickableSpan return false.
     */
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN ||
            action == MotionEvent.ACTION_MOVE) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates, e.g. a touch at x=50 with no scroll
            // and 16px left padding lands at x=34 in the text layout.
            x = x + widget.getScrollX() - widget.getTotalPaddingLeft();
            y = y + widget.getScrollY() - widget.getTotalPaddingTop();

            ColorClickableSpan[] link;

            // A touch above or below the laid-out text hits no span.
            if (y >= 0 && y < widget.getLayout().getHeight()) {
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int left = (int) layout.getLineLeft(line);
                int right = (int) layout.getLineRight(line);

                // Checks the line's drawn extent, so a touch in the blank space after a short line
                // does not resolve to that line's last character.
                if (x < left || x > right)
                    link = null;
                else {
                    int off = layout.getOffsetForHorizontal(line, x);
                    // Spans covering the offset; if several overlap, only the first returned is
                    // used.
                    link = buffer.getSpans(off, off, ColorClickableSpan.class);
                }
            } else
                link = null;

            if (link != null && link.length != 0) {
                setActiveSpan(widget, link[0]);
                // On release the span is clicked and its highlight dropped; DOWN and MOVE only
                // move the highlight.
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                    setActiveSpan(widget, null);
                }
                return true;
            } else {
                setActiveSpan(widget, null);
                // Returning false lets the TextView handle the touch when no span was hit.
                return false;
            }
        } else
            return false;
    }

}
