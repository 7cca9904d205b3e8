/*
 * Fetches the server's list of supported login providers as JSON, records their ids in the sync
 * preferences and narrows SyncProviders' list to them. The SyncProviders constructor queues this
 * request; onResponse replaces manager.providers and calls notifyListeners only when the filtered
 * list differs from the previous one.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SupportedProvidersRequest extends HttpRequest {
	final SyncProviders manager;

	SupportedProvidersRequest(SyncProviders manager) {
		super(AuthUrls.getSocialProvidersUrl(), TaskConfig.DEFAULT);
		this.manager = manager;
	}

	@Override
	protected final void setSink(HeaderEditor sink) {
		super.setSink(sink);

		sink.setHeader("accept", "application/json");
	}

	@Override
	protected final boolean onResponse(HttpResponse response) {
		byte[] responseBin = response.getBodyBytes();
		if (responseBin != null) {
			String str = new String(responseBin);
			try {
				JSONArray json = new JSONArray(str);
				HashSet<String> supportedProviders = new HashSet<String>(json.length());
				for (int i = 0; i < json.length(); i++) {
					JSONObject object = json.getJSONObject(i);

					// A missing id throws into the catch below, and an id that is JSON null or
					// empty rejects the whole response before anything is stored.
					String value = object.getString("id");
					if (object.isNull("id") || value.isEmpty()) {
						return false;
					}

					supportedProviders.add(value);
				}

				// Joins the ids with '|', the separator the SyncProviders constructor splits on; a
				// set of a and b gives "a|b" or "b|a", as HashSet order is unspecified.
				StringBuilder builder = new StringBuilder();
				Iterator<String> iterator = supportedProviders.iterator();
				if (iterator.hasNext()) {
					builder.append(iterator.next());
					while (iterator.hasNext()) {
						builder.append('|').append(iterator.next());
					}
				}

				AppContext.getPreferences(PrefName.SYNC).edit()
								.putString("sync_supported_providers", builder.toString())
								.apply();

				List<SyncProvider> oldProviders = manager.providers;

				// An empty array stores "" and, since filterProviders then gets an empty set,
				// leaves the full list in place.
				manager.providers = SyncProviders.filterProviders(
								SyncProviders.getAllProviders(), supportedProviders);

				// Relies on SyncProvider.equals, so a refetch giving the same providers in the
				// same order notifies no one.
				if (!manager.providers.equals(oldProviders)) {
					// Providers state has changed, notify listeners
					manager.notifyListeners();
				}

				return true;
			} catch (JSONException ignore) {
			}
		}

		// A null body and malformed JSON both end here with preferences and providers unchanged.
		return false;
	}

	@Override
	protected final void onError(boolean cancel, String error) {
	}
}
