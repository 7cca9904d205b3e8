/*
 * Shows one text either in a single view (first_line) or, when that view would need more than two
 * lines at the current width, in two other views (middle_line and last_line) given the same text.
 * The child views are looked up in onFinishInflate, so setText and onMeasure depend on inflation
 * having finished. setText and any width change reset to the single view; onMeasure then measures
 * and switches to the two-view mode if the single view wraps past two lines.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

public class TwoLineMiddleEllipsizedTextView extends LayoutDirectionRelativeLayout {

    public StylingTextView firstLineView;
    public StylingTextView middleLineView;
    public StylingTextView lastLineView;

    public TwoLineMiddleEllipsizedTextView(Context context) {
        super(context);
    }

    public TwoLineMiddleEllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLineMiddleEllipsizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setEllipsizedVisibility(boolean ellipsized) {
        // INVISIBLE rather than GONE keeps the hidden views in layout, so switching modes does not
        // change the measured size.
        int firstLineVis = ellipsized ? View.VISIBLE : View.INVISIBLE;
        int multipleLinesVis = ellipsized ? View.INVISIBLE : View.VISIBLE;
        firstLineView.setVisibility(firstLineVis);
        middleLineView.setVisibility(multipleLinesVis);
        lastLineView.setVisibility(multipleLinesVis);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        firstLineView = (StylingTextView) findViewById(R.id.first_line);
        middleLineView = (StylingTextView) findViewById(R.id.middle_line);
        lastLineView = (StylingTextView) findViewById(R.id.last_line);
    }

    public final void setText(CharSequence text) {
        firstLineView.setText(text);
        middleLineView.setText(text);
        lastLineView.setText(text);

        setEllipsizedVisibility(true);
    }

    private int lastWidth;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A new width may change the wrapping, so the single view is shown again and re-tested.
        if (width != lastWidth) {
            setEllipsizedVisibility(true);
        }
        lastWidth = width;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (firstLineView.getVisibility() != View.VISIBLE) {
            // This only happens if we run out of size.
            return;
        }
        // The line count is only valid after super.onMeasure has laid out the text for this width;
        // exactly two lines keeps the single view, three or more switches modes.
        if (firstLineView.getLayout().getLineCount() > 2) {
            // Run out of horizontal space. Line one is broken into multiple lines.
            // Shift UI to multiline display.
            setEllipsizedVisibility(false);
        }
    }
}
