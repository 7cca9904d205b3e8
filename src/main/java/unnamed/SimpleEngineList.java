/*
 * Keeps engine descriptions in a public array list of StaticEngineInfo. getEngine indexes it
 * directly, so an out-of-range position throws, and clear empties it and then has the callback
 * register the built-in engines again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SimpleEngineList implements EngineList {
	public SimpleEngineList(EngineChangeCallback source) {
		super();

		engines = new ArrayList<StaticEngineInfo>();

		profile = source;
	}

	@Override
	public final EngineInfo getEngine(int index) {
		return engines.get(index);
	}

	@Override
	public final void clear() {
		engines.clear();

		// An emptied list is filled again with the built-in engines.
		profile.registerStaticEngines();
	}

	@Override
	public final int size() {
		return engines.size();
	}

	public final List<StaticEngineInfo> engines;

	private final EngineChangeCallback profile;
}
