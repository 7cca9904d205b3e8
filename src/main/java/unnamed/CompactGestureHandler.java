/*
 * Single tap on a compact card's video: the bind callback gets the item, which then opens as
 * "click"; returns false when unbound or detached.
 */
package unnamed;

final class CompactGestureHandler extends GestureHandler {

	final CompactNewsCardHolder holder;

	CompactGestureHandler(CompactNewsCardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final boolean onSingleTap() {
		if (holder.item5 != null && holder.recyclerView != null) {
			if (holder.binder != null) {
				holder.binder.onItemBound(holder.recyclerView, holder.item5);
			}

			holder.item5.openItem("click");
			return true;
		}
		return false;
	}
}
