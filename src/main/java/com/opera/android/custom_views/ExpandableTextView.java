/*
 * Text view that keeps the full text and shows either a truncated or a complete version of it,
 * based on expandState in the shared ExpandableState. buildDisplayText lays out the full text at
 * the current width. When collapsed, it cuts to collapsedLines lines and adds an ellipsis and an
 * optional clickable expand label. When expanded, it may add a clickable collapse label. The
 * display text is rebuilt on setText, on state or line-count changes, and when onLayout sees a new
 * width. The Collapsible listener is told before expanding and can block collapsing through
 * isExpanded.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.opera.android.R;

import unnamed.ClickableLinkMovement;
import unnamed.Collapsible;
import unnamed.DynamicLayoutBuilder;
import unnamed.ExpandClickListener;
import unnamed.ExpandSpan;
import unnamed.ExpandableState;
import unnamed.StringUtils;

public class ExpandableTextView extends StylingTextView {
	/**
	 * Notified through canExpand before each expand; while its isExpanded returns true, collapse
	 * and toggle leave the view expanded.
	 */
	public Collapsible listener;

	private final ExpandSpan expandSpan = new ExpandSpan(this, (byte) 0);
	private BufferType bufferType = BufferType.NORMAL;
	/**
	 * Unmodified text, stored as a plain String by setText, so spans on the text passed in are not
	 * kept.
	 */
	private CharSequence fullText = "";
	/**
	 * True when the link prefix is exactly a newline; the collapsed cut then reserves no
	 * characters on the last line for the label.
	 */
	private boolean newlineSuffix;
	private final ExpandableState state = new ExpandableState(this, (byte) 0);

	/**
	 * Text width used for the last full-text layout; lastLayoutWidth is the view width seen in the
	 * last onLayout.
	 */
	private int lastWidth;
	private int lastLayoutWidth;

	public ExpandableTextView(Context context) {
		super(context);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		init();
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		init();
	}

	private static int safeLength(String s) {
		return s == null ? 0 : s.length();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ExpandableTextView);

			// Defaults: 3 collapsed lines, toggle on click, inline expand link and collapse link
			// shown, and state 0 (collapsed).
			state.collapsedLines = a.getInteger(0, 3);

			state.ellipsis = a.getString(1);
			state.expandLabel = a.getString(2);
			state.collapseLabel = a.getString(3);

			state.toggleOnClick = a.getBoolean(6, true);

			state.showInlineLink = a.getBoolean(7, true);
			state.showCollapseLink = a.getBoolean(8, true);

			state.linkColor = a.getInteger(9, -13330213);

			state.linkBackgroundColor = a.getInteger(10, -1618884);

			state.expandState = a.getInteger(11, 0);

			state.linkPrefix = a.getString(4);
			state.collapsePrefix = a.getString(5);

			a.recycle();
		}
	}

	/**
	 * Collapsed (0) notifies the listener and expands, while expanded (1) collapses unless the
	 * listener vetoes. Any other state only rebuilds the text.
	 */
	public static void toggle(ExpandableTextView tv) {
		switch (tv.state.expandState) {
		case 0: // collapsed
			if (tv.listener != null) {
				tv.listener.canExpand();
			}
			tv.state.expandState = 1;
			break;
		case 1: // expanded
			if (tv.listener != null && tv.listener.isExpanded()) {
				return;
			}
			tv.state.expandState = 0;
			break;
		default:
			// nothing
		}
		tv.setDisplayedText(tv.buildDisplayText(), tv.bufferType);
	}

	private void init() {
		setMovementMethod(ClickableLinkMovement.getInstance());
		setFocusable(false);
		setClickable(false);
		setLongClickable(false);
		// Runs after readAttributes, so a non-empty ellipsis attribute is kept and "..." only
		// fills an empty or missing one.
		if (TextUtils.isEmpty(state.ellipsis)) {
			state.ellipsis = "...";
		}
		if (state.toggleOnClick) {
			setOnClickListener(new ExpandClickListener(this, (byte) 0));
		}
		// a link prefix of just a newline puts the expand link on the next
		// line, so no room is reserved for it on the last collapsed line
		newlineSuffix = TextUtils.equals(state.linkPrefix, "\n");
	}

	private CharSequence buildDisplayText() {
		// If it's not initialized with a text yet, then return the passed in
		// one.
		if (TextUtils.isEmpty(fullText)) {
			return fullText;
		}

		final Layout layout = getLayout();
		if (layout != null) {
			lastWidth = layout.getWidth();
		}

		// Without a laid-out width, the view width minus padding is used; a view width of 0 leaves
		// the text untouched.
		if (lastWidth <= 0) {
			if (getWidth() == 0) {
				return fullText;
			}
			lastWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		}
		final TextPaint paint = getPaint();

		// The full text is laid out with no extra spacing or padding just to count lines and find
		// line bounds.
		DynamicLayoutBuilder dlBuilder = DynamicLayoutBuilder.obtain(fullText,
				paint, lastWidth);
		dlBuilder.alignment = Layout.Alignment.ALIGN_NORMAL;
		Layout fullLayout = dlBuilder.setLineSpacing(0.0f, 1.0f)
				.setIncludePad(false).build();

		int fullLinesCount = fullLayout.getLineCount();
		switch (state.expandState) {
		case 0: // collapsed
			if (fullLinesCount <= state.collapsedLines) {
				return fullText;
			}
			int endIndex = fullLayout
					.getLineEnd(state.collapsedLines - 1);
			int startIndex = fullLayout
					.getLineStart(state.collapsedLines - 1);
			// A first cut in characters: the ellipsis length, plus the label and prefix lengths
			// when the link sits on the same line, are taken off the end of the last kept line.
			endIndex -= safeLength(state.ellipsis);
			if (state.showInlineLink && !newlineSuffix) {
				endIndex -= safeLength(state.expandLabel)
						+ safeLength(state.linkPrefix);
			}
			// If the reserve runs before the last line's start (or the text start), the kept lines
			// are shown whole, without an ellipsis.
			if (endIndex <= startIndex) {
				return fullText.subSequence(0,
						fullLayout.getLineEnd(state.collapsedLines - 1));
			}

			// Pixel tuning: remainingSpace is the room left after the kept part of the last line.
			// If it exceeds the suffix width, characters are added back; if it is smaller,
			// characters are removed. Example: width 300 and kept text 240 leave 60 against a
			// suffix of 40. The next one and two characters measure 12 and 25, and 60 > 52 but not
			// > 65, so delta is 1. Removing works the same way: with room 30, suffix 40 and last
			// characters 8 and 16 wide, 38 < 40 but 46 is not, so delta is -2.
			int width = fullLayout.getWidth();
			float rawTextWidth = paint.measureText(fullText.subSequence(startIndex
					, endIndex).toString());
			int textWidth = (int) (rawTextWidth + 0.5);
			int remainingSpace = width - textWidth;
			float ellipsisWidth = paint.measureText(StringUtils
					.nullToEmpty(state.ellipsis)
					+ (state.showInlineLink ? StringUtils
							.nullToEmpty(state.expandLabel)
							+ StringUtils.nullToEmpty(state.linkPrefix) : ""));
			int delta = 0;
			if (remainingSpace > ellipsisWidth) {
				int j = 0;
				textWidth = 0;
				while (remainingSpace > (textWidth + ellipsisWidth)
						&& endIndex + (++j) <= fullText.length()) {
					textWidth = (int) (paint.measureText(fullText.subSequence(endIndex, endIndex + j).toString()) + 0.5);
				}
				delta = j - 1;
			} else if (remainingSpace < ellipsisWidth) {
				int j = 0;
				textWidth = 0;
				while (textWidth + remainingSpace < ellipsisWidth
						&& endIndex + (--j) > startIndex) {
					textWidth = (int) (paint.measureText(fullText.subSequence(endIndex + j, endIndex).toString()) + 0.5);
				}
				delta = j;
			}
			endIndex += delta;
			SpannableStringBuilder ellipsisSpanText = new SpannableStringBuilder(
					fullText, 0, endIndex).append(state.ellipsis);
			if (state.showInlineLink) {
				ellipsisSpanText
					.append(StringUtils.nullToEmpty(state.linkPrefix))
					.append(StringUtils.nullToEmpty(state.expandLabel));
				// The span covers only the label, so the ellipsis and prefix are not clickable.
				ellipsisSpanText.setSpan(expandSpan, ellipsisSpanText.length()
					- safeLength(state.expandLabel), ellipsisSpanText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return ellipsisSpanText;
		case 1: // expanded
			// No collapse label is added when the link is disabled or the text already fits in
			// collapsedLines.
			if (!state.showCollapseLink) {
				return fullText;
			}
			if (fullLinesCount <= state.collapsedLines) {
				return fullText;
			}
			SpannableStringBuilder fullCollapseText = new SpannableStringBuilder(
					fullText);
			if (!TextUtils.isEmpty(state.collapseLabel)) {
				// Java evaluates the chained appends before the length arguments, so the span
				// covers exactly the appended label.
				fullCollapseText
					.append(StringUtils.nullToEmpty(state.collapsePrefix))
					.append(state.collapseLabel)
					.setSpan(expandSpan,
							fullCollapseText.length()
									- safeLength(state.collapseLabel),
							fullCollapseText.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return fullCollapseText;
		default:
			return fullText;
		}
	}

	public final void setCollapsedLines(int collapsedLines) {
		if (state.collapsedLines != collapsedLines) {
			state.collapsedLines = collapsedLines;
			// The superclass setText is used so the overriding setText does not replace fullText
			// with the truncated text.
			super.setText(buildDisplayText(), bufferType);
		}
	}

	public final void collapse() {
		if (state.expandState == 1) {
			if (listener == null || !listener.isExpanded()) {
				state.expandState = 0;
				super.setText(buildDisplayText(), bufferType);
			}
		}
	}

	public final void expand() {
		if (state.expandState == 0) {
			if (listener != null) {
				listener.canExpand();
			}
			state.expandState = 1;
			super.setText(buildDisplayText(), bufferType);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		final int width = r - l;
		// Truncation depends on width, so a new non-zero width rebuilds the text. A layout request
		// is posted because the text changes during a layout pass.
		if ((width > 0) && (width != lastLayoutWidth)) {
			lastLayoutWidth = width;
			super.setText(buildDisplayText(), bufferType);
			post(this::requestLayout);
		}
	}

	@Override
	public void setText(CharSequence sequence, BufferType type) {
		// A null text becomes empty, and buildDisplayText returns empty text unchanged.
		fullText = sequence == null ? "" : sequence.toString();
		bufferType = type;
		super.setText(buildDisplayText(), type);
	}

	private void setDisplayedText(CharSequence text, BufferType type) {
		super.setText(text, type);
	}
}
