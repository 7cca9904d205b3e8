/*
 * Holds the list of login providers offered for sync. The constructor starts from the full
 * built-in list, narrows it by the '|'-separated ids cached in preferences and, when five minutes
 * have passed since the last recorded attempt, queues a SupportedProvidersRequest that later
 * replaces the list and notifies the registered listeners. filterProviders keeps the full list's
 * order and keeps the names in alwaysEnabled whatever the server reports.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SyncProviders {

	/**
	 * Minimum gap between fetches of the supported list: 5 minutes, 300,000 ms.
	 */
	private static final long refreshIntervalMs =
					TimeUnit.MINUTES.toMillis(5);

	/**
	 * Names filterProviders keeps even when the server's list leaves them out.
	 */
	private static final HashSet<String> alwaysEnabled =
					new HashSet<String>(1);

	static {
		alwaysEnabled.add("opera");
	}

	final ListenerSet<ProviderChangeListener> listeners =
					new ListenerSet<ProviderChangeListener>();

	/**
	 * Current filtered list; SupportedProvidersRequest replaces it as a whole rather than editing
	 * it.
	 */
	List<SyncProvider> providers;

	SyncProviders() {
		List<SyncProvider> defaultProviders = getAllProviders();

		String supportedProvidersString =
						AppContext.getPreferences(PrefName.SYNC)
						.getString("sync_supported_providers", null);
		// Stays null when nothing is cached, and filterProviders then returns the full list
		// unchanged.
		HashSet<String> supportedProviders = null;

		if (supportedProvidersString != null) {
			List<String> names =
							StringUtils.split(supportedProvidersString, '|', false);
			supportedProviders = new HashSet<String>(names);
		}

		providers = filterProviders(defaultProviders, supportedProviders);

		SharedPreferences preferences = AppContext.getPreferences(PrefName.SYNC);

		// Defaults to 0, so the first run with no stored attempt always fetches.
		long lastTry = preferences.getLong("sync_supported_providers_last_try", 0);
		long now = System.currentTimeMillis();

		// Fetches when the interval has passed or the clock went backwards. Example: lastTry
		// 1,000,000 and now 1,200,000 gives 1,200,000 > 1,300,000, false, so no fetch; at now
		// 1,300,001 it fetches.
		if (now > lastTry + refreshIntervalMs || now < lastTry) {
			// The attempt time is stored before the request runs, so a failing request is not
			// retried until the interval passes again.
			preferences.edit()
							.putLong("sync_supported_providers_last_try", now)
							.apply();

			AppContext.getImageLoader().add(new SupportedProvidersRequest(this));
		}
	}

	/**
	 * Builds a new instance on each call with the same values as the last entry of
	 * getAllProviders, so it compares equal to that entry.
	 */
	static SyncProvider getOperaProvider() {
		return new SyncProvider(
						R.string.sync_provider_opera, "opera", SyncProviderType.WEBVIEW,
						R.string.glyph_sync_providers_586, R.color.opera);
	}

	static List<SyncProvider> getVkProviders() {
		return Collections.unmodifiableList(Arrays.asList(
						new SyncProvider(R.string.sync_provider_vk, "vk",
										SyncProviderType.WEBVIEW, R.string.glyph_sync_providers_5e6,
										R.color.vkontakte),
						new SyncProvider(R.string.sync_provider_twitter, "twitter",
										SyncProviderType.WEBVIEW, R.string.glyph_sync_providers_5c9,
										R.color.twitter),
						new SyncProvider(R.string.sync_provider_google, "google",
										SyncProviderType.GOOGLE, R.drawable.sync_provider_google,
										R.color.google)));
	}

	/**
	 * This and getVkProviders wrap their lists as unmodifiable, so adding or removing entries
	 * throws UnsupportedOperationException.
	 */
	static List<SyncProvider> getDefaultProviders() {
		return Collections.unmodifiableList(Arrays.asList(
						new SyncProvider(R.string.sync_provider_facebook, "facebook",
										SyncProviderType.WEBVIEW, R.drawable.sync_provider_facebook,
										R.color.facebook),
						new SyncProvider(R.string.sync_provider_twitter, "twitter",
										SyncProviderType.WEBVIEW, R.string.glyph_sync_providers_5c9,
										R.color.twitter),
						new SyncProvider(R.string.sync_provider_google, "google",
										SyncProviderType.GOOGLE, R.drawable.sync_provider_google,
										R.color.google)));
	}

	/**
	 * Fixed-size Arrays.asList list: entries can be replaced but not added or removed. Its order
	 * is what filterProviders keeps and what listeners see.
	 */
	static List<SyncProvider> getAllProviders() {
		return Arrays.asList(
						new SyncProvider(R.string.sync_provider_google,
										"google", SyncProviderType.GOOGLE,
										R.drawable.sync_provider_google, R.color.google),
						new SyncProvider(R.string.sync_provider_facebook,
										"facebook", SyncProviderType.WEBVIEW,
										R.string.glyph_sync_providers_4fe, R.color.facebook),
						new SyncProvider(R.string.sync_provider_twitter,
										"twitter", SyncProviderType.WEBVIEW,
										R.string.glyph_sync_providers_5c8, R.color.twitter),
						new SyncProvider(R.string.sync_provider_vk,
										"vk", SyncProviderType.WEBVIEW,
										R.string.glyph_sync_providers_5e5, R.color.vkontakte),
						new SyncProvider(R.string.sync_provider_opera,
										"opera", SyncProviderType.WEBVIEW,
										R.string.glyph_sync_providers_586, R.color.opera));
	}

	static List<SyncProvider> filterProviders(
					List<SyncProvider> defaultProviders,
					HashSet<String> supportedProviders) {

		// A null or empty set means no filter is known; the input list itself is returned, not a
		// copy.
		if (supportedProviders != null && !supportedProviders.isEmpty()) {
			ArrayList<SyncProvider> providers = new ArrayList<SyncProvider>(
							defaultProviders.size());

			for (SyncProvider provider : defaultProviders) {
				// Example: a supported set holding two of the five names yields those two plus the
				// always-enabled one, in full-list order; supported names missing from the full
				// list are ignored.
				if (supportedProviders.contains(provider.name) ||
								alwaysEnabled.contains(provider.name)) {
					providers.add(provider);
				}
			}

			return providers;
		}

		return defaultProviders;
	}

	/**
	 * SupportedProvidersRequest calls this only after the list changed.
	 */
	final void notifyListeners() {
		for (ProviderChangeListener listener : listeners) {
			listener.onProvidersChanged();
		}
	}
}
