/*
 * Single tap on the full card's video: the bind callback gets the item, which then opens with a
 * null source that openItem turns into "click"; returns false when unbound or detached.
 */
package unnamed;

final class NewsCardGestureHandler extends GestureHandler {

	final NewsCardHolder holder;

	NewsCardGestureHandler(NewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final boolean onSingleTap() {
		if (holder.item3 != null && holder.recyclerView != null) {
			if (holder.binder != null) {
				holder.binder.onItemBound(holder.recyclerView, holder.item3);
			}
			holder.item3.openItem((String) null);
			return true;
		}
		return false;
	}
}
