/*
 * Describes a fixed engine built from a URL, a suggest URL and a name, in that constructor order.
 * Every instance reports enabled and preferred as true and has no favicon, so in a list of these
 * the first entry is the preferred one. title is always empty.
 */
package unnamed;

public final class StaticEngineInfo implements EngineInfo {
	public StaticEngineInfo(String address, String location, String identifier) {
		super();

		title = "";
		
		name = identifier;

		url = address;

		suggestUrl = location;

		enabled = true;

		preferred = true;

		favicon = null;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final String getUrl() {
		return url;
	}

	@Override
	public final String getSuggestUrl() {
		return suggestUrl;
	}

	@Override
	public final boolean isEnabled() {
		// Both flag fields are always true, so this getter and isPreferred both return true.
		return preferred;
	}

	@Override
	public final boolean isPreferred() {
		return enabled;
	}

	@Override
	public final ByteSource getFavicon() {
		return favicon;
	}

	private final String title;

	private final String name;

	private final String url;

	private final String suggestUrl;

	private final boolean preferred;

	private final boolean enabled;

	private final ByteSource favicon;
}
