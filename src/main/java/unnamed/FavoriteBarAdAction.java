/*
 * A favorites bar action of type SHOW_ADS that opens its URL as a product ad. It adds the ad type
 * id and the URL to the base bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

public final class FavoriteBarAdAction extends FavoriteBarAction {
	public final OpenType ad;
	public final String url;

	public FavoriteBarAdAction(final OpenType ad, final String url, IntentOrigin origin) {
		super(origin);
		this.ad = ad;
		this.url = url;
	}

	@Override
	final FavoriteBarActionType getType() {
		return FavoriteBarActionType.SHOW_ADS;
	}

	@Override
	public final Bundle toBundle() {
		final Bundle bundle = super.toBundle();
		// Reads ad.id without a null check, although execute allows ad to be null.
		bundle.putInt("fav_bar_ad_type", ad.id);
		bundle.putString("fav_bar_url", url);
		return bundle;
	}

	@Override
	public final boolean execute() {
		// Returns false when the URL is null or empty or no ad is set, so performAction posts no
		// event.
		if (!TextUtils.isEmpty(url) && ad != null) {
			ProductAdBase.openUrl(url, ad);
			return true;
		}
		return false;
	}
}
