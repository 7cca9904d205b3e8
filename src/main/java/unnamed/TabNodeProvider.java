/*
 * Presents the gallery's tabs to accessibility services as virtual views of one host view. For id
 * -1 it returns the view's own node, with children added under the owner's read lock. For other
 * ids it builds a node from the tab found by getTab: title, selection, private mode as a password
 * flag, and a screen rectangle taken from the tab's animated zoom and alpha values. The node
 * counts as visible only when that rectangle overlaps the view's visible area.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

final class TabNodeProvider extends AccessibilityNodeProvider
{
	private final View    view;
	private final TabList owner;

	TabNodeProvider(View view, TabList owner)
	{
		this.view  = view;
		this.owner = owner;
	}
	@Override
	public final AccessibilityNodeInfo createAccessibilityNodeInfo(int id)
	{
		if(-1 == id)
		{
			AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(view);
			view.onInitializeAccessibilityNodeInfo(info);

			TabList o = owner;
			o.runReadLocked(new ChildrenInfoTask(o, info));
			return info;
		}

		TabList o = owner;
		TabThumbnail k = o.getTab(id);
		if(null == k)
		{
			// An id that matches no tab yields no node.
			return null;
		}

		o.host.view.getGlobalVisibleRect(o.bounds);
		View     v        = o.host.view;
		Context c = v.getContext();
		AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
		node.setPackageName(c.getPackageName());
		node.setClassName("TabView");
		node.setSource(v, k.tab.getId());
		node.setParent(v);
		node.setText(k.tab.getTitle());
		node.setClickable(true);
		node.setEnabled(true);
		node.setSelected(k.isActive);
		node.setPassword(k.tab.getMode() == BrowsingMode.Private);

		float w = o.host.layoutBounds.left * 0.5f;
		float x = w;
		float h = o.host.layoutBounds.top * 0.5f;
		float y = h;

		float zoom = k.zoomAnimator.getValue();
		// Example: page width 400 gives x 200; a zoom 100 past the scroll position adds 50, and
		// bounds.left 0 plus view width 1080 halved adds 540, so i = 50 + 540 − 100 = 490.
		float i = (zoom - o.host.scrollPosition) * 0.5f + o.bounds.left + o.host.layoutBounds.right / 2 - x / 2.0f;

		float alpha = k.alphaAnimator.getValue();
		float p = (alpha + o.host.offset) * 0.5f + o.bounds.top + o.host.viewportInsets.padding + o.host.layoutBounds.bottom / 2 - y / 2.0f;

		Rect rect = new Rect((int) i, (int) p, (int) (i + x), (int) (p + y));
		node.setBoundsInScreen(rect);
		node.setFocused(k == o.getSelectedTab());
		node.setVisibleToUser(rect.intersect(o.bounds));
		return node;

	}

}
