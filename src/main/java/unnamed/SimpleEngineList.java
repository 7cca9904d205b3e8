package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SimpleEngineList implements EngineList {
	public SimpleEngineList(EngineSource source) {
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

		profile.clear();
	}

	@Override
	public final int size() {
		return engines.size();
	}

	public final List<StaticEngineInfo> engines;

	private final EngineSource profile;
}
