/*
 * Computes where an anchored popup goes. measure must run first: it fills in the size limits, the
 * anchor rectangle in popup coordinates and the measured heights of the content and of the
 * optional above and below views. The other methods read these fields to pick a side and build the
 * final bounds. Horizontal placement aligns the content to the anchor by gravity and then keeps it
 * within the horizontal margins.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View.MeasureSpec;

public final class PopupPosition {
	final AnchoredPopupView popup;

	public Rect anchorRect;

	public int maxWidth;

	public int contentWidth;

	public int topViewHeight;

	public int maxHeight;

	public int contentHeight;

	public int bottomViewHeight;

	protected PopupPosition(AnchoredPopupView popup) {
		this.popup = popup;
		anchorRect = new Rect();
	}

	/** Returns the corner of the popup frame that the anchor lies closest to. */
	static int getAnchorCorner(PopupPosition position) {
		Rect frame = position.popup.popupBounds;
		Rect anchor = position.anchorRect;
		// Each side is near when its gap is not larger than the opposite gap, so ties go to left
		// and top; for a frame 0..100 and an anchor 10..30, the left gap is 10 and the right gap
		// is 70, so the anchor is near left.
		boolean nearLeft = Math.abs(frame.right - anchor.right) >= Math.abs(anchor.left - frame.left);
		boolean nearTop = Math.abs(frame.bottom - anchor.bottom) >= Math.abs(anchor.top - frame.top);
		if (nearTop) {
			return nearLeft ? AnchorCorner.TOP_LEFT : AnchorCorner.TOP_RIGHT;
		}
		return nearLeft ? AnchorCorner.BOTTOM_LEFT : AnchorCorner.BOTTOM_RIGHT;
	}

	final boolean fitsWithinAnchor() {
		return getPlacementHeight(PopupSide.NONE) <= anchorRect.height();
	}

	/**
	 * ABOVE and BELOW add the height of the matching extra view minus the popup's margin on that
	 * side; any other side throws.
	 */
	public final int getPlacementHeight(PopupSide side) {
		switch (side) {
			case NONE:
				return contentHeight;
			case ABOVE:
				return contentHeight + topViewHeight - popup.marginTop;
			case BELOW:
				return contentHeight + bottomViewHeight - popup.marginBottom;
			default:
				throw new IllegalArgumentException(side + " is not supported");
		}
	}

	final void measure(int displayWidth, int displayHeight) {
		// Leaves popup.position as a margin on both sides; for example, a display width of 360
		// with a position of 16 gives 328.
		maxWidth = displayWidth - 2 * popup.position;
		maxHeight = displayHeight;

		Rect windowRect = AnchoredPopupView.getScreenRect(popup);

		anchorRect.set(popup.getAnchorRect());
		// Moves the anchor from screen coordinates into the popup's content coordinates by
		// removing the window origin and the padding.
		anchorRect.offset(
		        -windowRect.left - popup.getPaddingLeft(), -windowRect.top - popup.getPaddingTop());

		// Clamps the anchor to the display so the later placement never starts from an off-screen
		// edge.
		anchorRect.left = Math.max(0, anchorRect.left);
		anchorRect.top = Math.max(0, anchorRect.top);
		anchorRect.right = Math.min(displayWidth, anchorRect.right);
		anchorRect.bottom = Math.min(maxHeight, anchorRect.bottom);

		AnchoredPopupView.measureChild(popup.contentView, 0, maxWidth, 0, maxHeight);
		contentWidth = popup.contentView.getMeasuredWidth();
		contentHeight = popup.contentView.getMeasuredHeight();

		if (popup.aboveView != null) {
			// The extra views are limited to the content's width, so they never come out wider
			// than the content.
			AnchoredPopupView.measureChild(
			        popup.aboveView, MeasureSpec.AT_MOST, contentWidth, MeasureSpec.AT_MOST,
			        maxHeight);
			topViewHeight = popup.aboveView.getMeasuredHeight();
		}

		if (popup.belowView != null) {
			AnchoredPopupView.measureChild(
			        popup.belowView, MeasureSpec.AT_MOST, contentWidth, MeasureSpec.AT_MOST,
			        maxHeight);
			bottomViewHeight = popup.belowView.getMeasuredHeight();
		}
	}

	final void positionHorizontally(Rect r, Rect margin) {
		// Content as wide as the available width or wider fills the whole band between the side
		// margins.
		if (contentWidth >= maxWidth) {
			r.left = popup.position;
			r.right = popup.position + maxWidth;
		} else {
			// Align the content to the anchor according to the gravity flags.

			if ((popup.alignment & Gravity.LEFT) == Gravity.LEFT
			        || (popup.alignment & Gravity.RIGHT) == Gravity.RIGHT) {
				// When both LEFT and RIGHT bits are set, LEFT wins.
				if ((popup.alignment & Gravity.LEFT) == Gravity.LEFT) {
					// The content's left edge will be aligned to the anchor's left edge
					int minX = anchorRect.left - margin.left;
					r.left = minX;
				} else {
					// The content's right edge will be aligned to the anchor's right edge
					int maxX = anchorRect.right + margin.right;
					r.left = maxX - contentWidth;
				}
			} else {
				// The content will be aligned to the center of the anchor
				r.left = anchorRect.left + (anchorRect.width() - contentWidth) / 2;
			}

			r.right = r.left + contentWidth;

			// Shifts the box back inside the band [position, position + maxWidth]; for example,
			// with position 16, an anchor 0..40 and content 100 wide centred, left = -30, which is
			// moved right by 46 to 16..116.
			if (r.left < popup.position) {
				r.offset(popup.position - r.left, 0);
			} else if (r.right > popup.position + maxWidth) {
				r.offset(popup.position + maxWidth - r.right, 0);
			}
		}
	}

	public final boolean fitsAbove() {
		return getPlacementHeight(PopupSide.ABOVE) <= getAvailableSpace();
	}

	public final Rect computeAboveBounds(boolean overlapArrow, PopupSide side, Rect margin) {
		Rect r = new Rect();
		positionHorizontally(r, margin);
		// The popup's bottom edge meets the anchor's bottom edge, extended by the bottom margin.
		r.bottom = anchorRect.bottom + margin.bottom;
		r.top = r.bottom - getPlacementHeight(side);

		if (popup.belowView != null) {
			// With a below view, the box is raised by the anchor's height.
			r.offset(0, -anchorRect.height());
		}

		// When the box runs past the top, overlapArrow cuts it at 0; otherwise the whole box is
		// moved down so its height is kept.
		if (r.top < 0) {
			if (overlapArrow) {
				r.top = 0;
			} else {
				r.offset(0, -r.top);
			}
		}
		return r;
	}

	public final Rect computeBelowBounds(boolean overlapArrow, PopupSide side, Rect margin) {
		Rect r = new Rect();
		positionHorizontally(r, margin);
		// The popup's top edge meets the anchor's top edge, extended outward by the top margin.
		r.top = anchorRect.top - margin.top;
		r.bottom = r.top + getPlacementHeight(side);

		if (popup.aboveView != null) {
			r.offset(0, anchorRect.height());
		}

		// When the box runs past maxHeight, overlapArrow cuts the bottom; otherwise the whole box
		// is moved up so its height is kept.
		if (r.bottom > maxHeight) {
			if (overlapArrow) {
				r.bottom = maxHeight;
			} else {
				r.offset(0, maxHeight - r.bottom);
			}
		}
		return r;
	}

	public final int getAnchorY() {
		return popup.belowView == null ? anchorRect.bottom : anchorRect.top;
	}

	/**
	 * Measures from the anchor's top, or from its bottom when there is an above view; for example,
	 * maxHeight 800 and an anchor top of 300 give 500.
	 */
	public final int getAvailableSpace() {
		return maxHeight - (popup.aboveView == null ? anchorRect.top : anchorRect.bottom);
	}
}
