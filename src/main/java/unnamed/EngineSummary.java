/*
 * Pairs a position with an engine entry and exposes its suggest URL, favicons and disabled state;
 * index starts at -1. The suggest URL is empty when the entry has no suggestions, and the favicons
 * are the entry's icon sources, which may be null.
 */
package unnamed;

public final class EngineSummary {
	private EngineSummary(int position, SearchEngineEntry engine) {
		super();

		this.position = position;

		index = -1;

		this.engine = engine;
	}

	public static EngineSummary create(int position, SearchEngineEntry engine) {
		return new EngineSummary(position, engine);
	}

	public final String getSuggestUrl() {
		return engine.suggestions != null ? engine.suggestions.value : "";
	}

	public final ByteSource getFavicon() {
		return engine.favicon.source;
	}

	public final ByteSource getWideFavicon() {
		return engine.wideFavicon.source;
	}

	public final boolean isDisabled() {
		return !engine.enabled;
	}

	public int position;

	public int index;

	public SearchEngineEntry engine;
}
