package unnamed;

import java.util.ArrayList;

/**
 * Relays page show and hide to every load callback registered on the model.
 */
public final class NewsCardLoadRelay implements PageLifecycle {
	final NewsCardModel model;

	public NewsCardLoadRelay(NewsCardModel model) {
		this.model = model;
	}

	@Override
	public final void onHide() {
		// The page is hidden when its load failed. Iterates a copy so callbacks may remove
		// themselves during the loop.
		for (final RelatedItemsCallback<ContentItem> callback : new ArrayList<>(model.listeners2)) {
			callback.onFailure();
		}
	}

	@Override
	public final void onShow() {
		for (final RelatedItemsCallback<ContentItem> callback : new ArrayList<>(model.listeners2)) {
			callback.onLoaded(model.playbackStats.items);
		}
	}
}
