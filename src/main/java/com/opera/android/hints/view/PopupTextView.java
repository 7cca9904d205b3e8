/*
 * Text view for popups that, after each layout, narrows its maximum width to the line with the
 * most characters plus padding, so wrapped text leaves less empty space on the right. It trims the
 * right padding by that line's trailing-whitespace width and tells an optional callback when the
 * text exceeds five lines or the width is adjusted.
 */
package com.opera.android.hints.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingTextView;

import unnamed.PopupCallback;

public class PopupTextView extends StylingTextView {

    public PopupTextView(Context context) {
        this(context, null);
    }

    public PopupTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout (boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Checked on every layout, so the callback can fire more than once.
        if (getLineCount() > 5 && callback != null) {
            callback.onTooManyLines();
        }

        if (getLineCount() > 1) {
            Layout layout = getLayout();
            // Each line's length is its end offset minus the previous line's end. For example,
            // ends 10, 25, 32 give lengths 10, 15 and 7, so index 1 wins; on a tie the earlier
            // line is kept.
            int maxLineInd = 0;
            int maxLineEnd = layout.getLineEnd(0);
            int maxLineCount = maxLineEnd;
            int lineCount = getLineCount();
            for (int i = 1; i < lineCount; ++i) {
                int lineEnd = layout.getLineEnd(i);
                int currentLineCount = lineEnd - maxLineEnd;
                if (currentLineCount > maxLineCount) {
                    maxLineCount = currentLineCount;
                    maxLineInd = i;
                }
                maxLineEnd = lineEnd;
            }

            int minWidth = (int) Math.ceil(getLayout().getLineWidth(maxLineInd)) +
                    getPaddingLeft() + getPaddingRight();

            // The width only ever shrinks; a layout that already fits changes nothing.
            if (minWidth < getWidth()) {
                setMaxWidth(minWidth);
                // getLineWidth includes trailing whitespace and getLineMax excludes it, so a
                // positive delta is the width of that line's trailing spaces.
                int deltaWidth = (int) (Math.ceil(getLayout().getLineWidth(maxLineInd)) - Math.ceil(getLayout().getLineMax(maxLineInd)));
                if (!hasOverflow) {
                    // The base is captured only while no trim is applied, so switching the trim
                    // off restores the original right padding.
                    rightPaddingBase = getPaddingRight();
                }
                boolean newHasOveflow = deltaWidth > 0;
                if (hasOverflow != newHasOveflow) {
                    hasOverflow = newHasOveflow;
                    int rightPadding = hasOverflow ? rightPaddingBase - deltaWidth : rightPaddingBase;
                    setPadding(getPaddingLeft(), getPaddingTop(), rightPadding, getPaddingBottom());
                }

                if (callback != null) {
                    callback.onWidthAdjusted();
                }
            }
        }
    }


    /**
     * Together with rightPaddingBase, records whether the right padding is currently trimmed, so
     * padding changes only when that state flips.
     */
    private boolean hasOverflow;
    private int rightPaddingBase;
    public PopupCallback callback;
}
