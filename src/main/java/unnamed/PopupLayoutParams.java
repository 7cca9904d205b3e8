/*
 * Popup layout parameters read from the Popup_LayoutParams attributes by position: the offset,
 * anchor and arrow ids, the size limits and whether the popup overlaps the anchor. Size limits
 * that are not given default to Integer.MAX_VALUE, and ids that are not given default to 0.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.opera.android.R;

public final class PopupLayoutParams extends ViewGroup.LayoutParams {
	public int minHeight = Integer.MAX_VALUE;

	public int minWidth = Integer.MAX_VALUE;

	public int anchorId;

	public int arrowId;

	public int offset;

	public boolean overlapAnchor;

	public int maxWidth = Integer.MAX_VALUE;

	public int maxHeight = Integer.MAX_VALUE;

	public PopupLayoutParams(Context c, AttributeSet attr) {
		super(c, attr);

		// The indices 0 to 7 below must follow the attribute order of the Popup_LayoutParams
		// styleable.
		TypedArray styles = c.obtainStyledAttributes(attr, R.styleable.Popup_LayoutParams);
		offset = styles.getDimensionPixelSize(0, 0);
		anchorId = styles.getResourceId(1, 0);
		arrowId = styles.getResourceId(2, 0);
		maxWidth = styles.getDimensionPixelSize(3, Integer.MAX_VALUE);
		maxHeight = styles.getDimensionPixelSize(4, Integer.MAX_VALUE);
		minWidth = styles.getDimensionPixelSize(5, Integer.MAX_VALUE);
		minHeight = styles.getDimensionPixelSize(6, Integer.MAX_VALUE);
		overlapAnchor = styles.getBoolean(7, false);
		// Returns the TypedArray to the framework; no values may be read from styles after this.
		styles.recycle();
	}
}
