/*
 * Owns the ordered list of search engine entries, the default entry, and the version and revision
 * counters of pushed content, and persists them to the "all" file of the search engine store. load
 * reads that file and save rewrites it, and every add, removal, pending change or default change
 * goes to the registered listeners. Pushed content arrives through the two handlers, which post
 * messages that PushHandler turns back into calls here. The remaining methods forward
 * browser-facing queries to SearchEngineManager2, keeping only engines that are also SearchEngine
 * objects.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchEngineManager {
	SearchEngineManager() {
		super();

		listeners = new ArrayList<SearchEngineListener>();

		engines = new ArrayList<SearchEngineEntry>();

		engineSource = new EmptyEngineList();

		initialized = true;
	}

	/**
	 * The entry keeps the source index so findPreferredEngine can match it back later; its favicon
	 * comes from info and it has no wide favicon.
	 */
	public static SearchEngineEntry createEngine(int index, EngineInfo info) {
		SearchEngineEntry engine = new SearchEngineEntry(index, info.getName(), info.getUrl(), null, null, info.getFavicon(), null,
				true, info.isEnabled(), false, false, info.getSuggestUrl(), true);

		return engine;
	}

	/**
	 * Creates the single manager on first use; UiThreads.init runs on every call.
	 */
	public static SearchEngineManager getInstance() {
		UiThreads.init();
		if (instance == null) {
			instance = new SearchEngineManager();
		}

		return instance;
	}

	/**
	 * Listeners get onEngineChanged even when the flag already had that value.
	 */
	private void setPending(SearchEngineEntry engine, boolean pending) {
		if (engine.pending != pending) {
			engine.pending = pending;
		}

		Iterator<SearchEngineListener> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			iterator.next().onEngineChanged(engine);
		}
	}

	// Applies a pushed default engine list and makes its engine the default.
	final void applyPushedDefault(int revision, byte[] data) {
		// Update the revision value and load the engines from the message.
		this.revision = revision;

		try {
			// Read all the engines in the message.
			EngineTableReader reader = new EngineTableReader();
			// escape is true, so a version 1 table here carries a suggest URL in each record.
			reader.read(data, true);

			// Keep the previous default so it can be removed once a new default is set.
			SearchEngineEntry engine_ = defaultEngine;

			// Check if the reader provided any engines.
			if (reader.engines.isEmpty()) {
				// An empty table means there is no pushed default, so the entry matching the
				// source's first preferred description is used instead; if that entry is in the
				// list and not pending, nothing changes.
				SearchEngineEntry engine = findPreferredEngine();

				if (engine == null) {
					// Find the new preferred engine.
					int index = 0;
					EngineInfo info;
					SearchEngineEntry engine__;
					for (;;) {
						// The scan builds an entry for the first preferred description; engine__
						// stays null when there is none.
						if (index >= engineSource.size()) {
							engine__ = null;
							break;
						}

						info = engineSource.getEngine(index);
						if (info.isPreferred()) {
							engine__ = createEngine(index, info);
							break;
						}

						index += 1;
					}

					// Add the engine at the front and set as the default.
					addEngine(0, engine__);
					setDefaultEngine(engine__);

					// Delete the previous default if one was available.
					if (engine_ != null) {
						// The old default is deleted only after the switch. A prepopulated one
						// just becomes pending, others are removed, and each deletion saves.
						deleteAndSave(engine_);
					}
				} else if (engine.pending) {
					// Restore the pending preferred engine and make it the default.
					setPending(engine, false);
					setDefaultEngine(engine);

					if (engine_ != null) {
						deleteAndSave(engine_);
					}
				}
			} else {
				// Create the new engine.
				SearchEngineEntry engine = new SearchEngineEntry(-1, reader.engines.get(0).name, reader.engines.get(0).url, null, null,
						EngineRecord.wrapBytes(reader.engines.get(0).favicon), EngineRecord.wrapBytes(reader.engines.get(0).wideFavicon),
						false, true, true, true, reader.engines.get(0).suggestUrl, true);

				// Add the engine at the proper index.
				addEngine(findInsertIndex(true), engine);

				// Set the engine as the default.
				setDefaultEngine(engine);

				// Delete the previous default if one was available.
				if (engine_ != null) {
					deleteAndSave(engine_);
				}
			}
		} catch (IOException exception) {
			// INTENTIONALLY EMPTY
		}

		// Notify the listeners and save.
		notifyLoaded();
		// Listeners are told and the file is saved even when parsing failed, and the revision has
		// already changed by then.
		save();
	}

	/**
	 * Counts leading entries to skip: prepopulated ones always, hidden ones only when hidden is
	 * false, stopping at the first other entry. Example: [prepopulated A, hidden B, user C] gives
	 * 2 for false and 1 for true.
	 */
	private int findInsertIndex(boolean hidden) {
		int index = 0;

		Iterator<SearchEngineEntry> iterator = engines.iterator();
		while (iterator.hasNext()) {
			SearchEngineEntry engine = iterator.next();
			if (engine.hidden && !hidden || engine.prepopulated) {
				index += 1;
			} else {
				break;
			}
		}

		return index;
	}

	private void notifyRemoved(SearchEngineEntry engine) {
		Iterator<SearchEngineListener> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			iterator.next().onEngineRemoved(engine);
		}
	}

	/**
	 * Listeners receive the new default and the previous one, which may be null; setting the
	 * current default again notifies nobody.
	 */
	final void setDefaultEngine(SearchEngineEntry engine) {
		if (engine != defaultEngine) {
			SearchEngineEntry first = defaultEngine;
			defaultEngine = engine;

			Iterator<SearchEngineListener> iterator = listeners.iterator();
			while (iterator.hasNext()) {
				iterator.next().onDefaultChanged(engine, first);
			}
		}
	}

	/**
	 * Takes the position of the first preferred description in engineSource, then the list entry
	 * whose index equals it. Returns null when no description is preferred or no entry carries
	 * that index.
	 */
	final SearchEngineEntry findPreferredEngine() {
		int index = -1;

		// Try to find a preferred engine index.
		for (int idx = 0; idx < engineSource.size(); idx++) {
			if (engineSource.getEngine(idx).isPreferred()) {
				index = idx;
				break;
			}
		}

		if (index != -1) {
			Iterator<SearchEngineEntry> iterator = engines.iterator();
			while (iterator.hasNext()) {
				SearchEngineEntry engine = iterator.next();
				if (engine.index == index) {
					return engine;
				}
			}
		}

		return null;
	}

	/**
	 * Inserts without saving. index must lie in 0..size or the list throws
	 * IndexOutOfBoundsException, and listeners hear of the entry only once it is in the list.
	 */
	public final void addEngine(int index, SearchEngineEntry engine) {
		engines.add(index, engine);

		Iterator<SearchEngineListener> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			iterator.next().onEngineAdded(engine);
		}
	}

	/** Adds a user's engine (not prepopulated, enabled, shown) at the end and saves the list. */
	public final void addEngine(String name, String url, String iconUrl) {
		SearchEngineEntry engine = new SearchEngineEntry(-1, name, url, iconUrl, null, null, null, false, true, false, false, "", true);
		addEngine(engines.size(), engine);
		save();
	}

	/**
	 * Pushed records go in one after another past the leading prepopulated and hidden entries, in
	 * table order: with an insert point of 2, three records land at 2, 3 and 4. Nothing is saved
	 * here.
	 */
	final void addEnginesFrom(EngineTableReader reader) {
		// Get the starting insert position in the engine list.
		int index = findInsertIndex(false);

		// Add all the engines in order.
		Iterator<EngineRecord> iterator = reader.engines.iterator();
		while (iterator.hasNext()) {
			EngineRecord record = iterator.next();

			// These entries get an empty suggest URL and index -1, so they never match
			// findPreferredEngine.
			SearchEngineEntry engine = new SearchEngineEntry(-1, record.name, record.url, null, null,
					EngineRecord.wrapBytes(record.favicon), EngineRecord.wrapBytes(record.wideFavicon), false, true, true, false, "", true);
			addEngine(index, engine);
			index += 1;
		}
	}

	final void deleteAndSave(SearchEngineEntry engine) {
		deleteEngine(engine);

		save();
	}

	/**
	 * Appends the stored entries to the current list, notifying listeners for each, then sets the
	 * default and counters directly. It neither clears the list first nor calls notifyLoaded.
	 * Formats 10 through 16 are accepted, and the older ones get the adjustments below.
	 */
	public final void load(boolean save) throws IOException, FileNotFoundException {
		InputStream stream = FileStorage.openInput(DataFileStore.SEARCH_ENGINES, "all");

		// Ensure that the stream will be closed regardless of exceptions.
		try {
			// Read the starting version value.
			byte data_ = StreamCodec.readByte(stream);
			// Files written by save start with a 0 byte before the format number; a nonzero first
			// byte is taken as the format number itself.
			if (data_ == 0) {
				data_ = StreamCodec.readByte(stream);
			}

			// Fatal error if the value is invalid.
			if ((data_ < 10) || (data_ > 16)) {
				throw new IOException("Invalid search engine datastore version");
			}

			int engines = StreamCodec.readInt(stream);

			int index = -1;

			for (int idx = 0; idx < engines; idx++) {
				// Read the engine.
				SearchEngineEntry engine = SearchEngineEntry.read(stream, data_, save);

				// Before format 14, hidden system entries go after the leading prepopulated ones
				// instead of at the end, and the last such position replaces the stored default
				// index.
				if (data_ < 14) {
					if (engine.hidden && engine.system) {
						index = findInsertIndex(true);

						addEngine(index, engine);

						continue;
					}
				}

				addEngine(this.engines.size(), engine);
			}

			int default_ = StreamCodec.readInt(stream);

			// Example: a stored -1 with no such insert leaves index at -1, so defaultEngine
			// becomes null; an index past the list end also gives null.
			if (index < 0) {
				index = default_;
			}

			defaultEngine = (index >= 0) && (index < this.engines.size()) ? this.engines.get(index) : null;

			// Before format 15, a hidden default causes the preferred source engine to be deleted
			// unless it is already pending; that deletion saves the file mid-load.
			if (data_ < 15) {
				if ((defaultEngine != null) && defaultEngine.hidden) {
					SearchEngineEntry preferred = findPreferredEngine();
					if ((preferred != null) && !preferred.pending) {
						deleteAndSave(preferred);
					}
				}
			}

			SearchEngineEntry.skipStrings(stream);

			// Both counters are always read but are zeroed when the format predates them: revision
			// below 12, version below 14.
			version = StreamCodec.readInt(stream);

			revision = StreamCodec.readInt(stream);

			if (data_ < 12) {
				revision = 0;
			}

			if (data_ < 14) {
				version = 0;
			}
		} finally {
			IoUtils.closeQuietly((Closeable) stream);
		}
	}

	final void notifyLoaded() {
		Iterator<SearchEngineListener> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			iterator.next().onLoaded();
		}
	}

	/**
	 * Prepopulated entries stay in the list as pending (onEngineChanged), while others are removed
	 * (onEngineRemoved). Nothing is saved here.
	 */
	public final void deleteEngine(SearchEngineEntry engine) {
		if (engine.prepopulated) {
			setPending(engine, true);
		} else {
			engines.remove(engine);

			notifyRemoved(engine);
		}
	}

	/**
	 * Clears the entries without notifying listeners or saving.
	 */
	public final void reset() {
		removeAll();

		version = 0;
		revision = 0;
	}

	/**
	 * Writes a 0 byte, format 16, the entry count, each entry's header, the default's position, a
	 * zero short, the version and the revision, then replaces the "all" file with that buffer.
	 */
	public final void save() {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		// Ensure that the stream is always properly closed.
		try {
			stream.write(0);

			stream.write(16);

			StreamCodec.writeInt(stream, engines.size());
			for (SearchEngineEntry engine : engines) {
				engine.writeHeader(stream);
			}

			// indexOf gives -1 when there is no default or it is not in the list, and load turns
			// that back into a null default.
			StreamCodec.writeInt(stream, engines.indexOf(defaultEngine));

			// This zero short takes the place that load passes over with skipStrings.
			StreamCodec.writeShort(stream, 0);

			StreamCodec.writeInt(stream, version);

			StreamCodec.writeInt(stream, revision);

			// Save the stream to file.
			FileStorage.writeFile(DataFileStore.SEARCH_ENGINES, "all", stream.toByteArray());
		} catch (IOException exception) {
			// Write failures are dropped silently.
			return;
		} finally {
			IoUtils.closeQuietly(stream);
		}
	}

	/**
	 * No listener hears of the clearing.
	 */
	public final void removeAll() {
		engines.clear();
		defaultEngine = null;
	}

	/**
	 * Example: [P1, P2 (default), U] loses P1, and P2 shifts to position 0 and is kept, as is U.
	 */
	final void removeUnusedPrepopulated() {
		for (int idx = 0; idx < engines.size();) {
			if (engines.get(idx).prepopulated) {
				if (!engines.get(idx).isDefault()) {
					SearchEngineEntry engine = engines.get(idx);
					engines.remove(idx);
					
					notifyRemoved(engine);

					// idx does not advance after a removal because the next entry has moved into
					// that slot.
					continue;
				}
			}

			idx += 1;
		}
	}

	final List<SearchEngineListener> listeners;

	public final void addListener(SearchEngineListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Order matters: save writes entries in this order, and stored default positions refer to it.
	 */
	public final List<SearchEngineEntry> engines;

	/**
	 * Only the preferred descriptions of this source are consulted, by position.
	 */
	public EngineList engineSource;

	/**
	 * version comes from pushed engine tables and revision from pushed defaults; both are saved
	 * and loaded.
	 */
	public int version;

	public int revision;

	public SearchEngineEntry defaultEngine;

	/** Pushed engine lists and pushed defaults go to the PushHandler on the event bus. */
	public final PushedContentHandlers.Handler pushedEnginesHandler = new PushedContentHandlers.Handler() {
		@Override
		public void onPushedContent(byte[] data, int version) {
			EventBus.post(new LanguageListMessage(PushedContentType.PUSHED_SEARCH_ENGINES, data, version));
		}
	};

	public final PushedContentHandlers.Handler pushedSdseHandler = new PushedContentHandlers.Handler() {
		@Override
		public void onPushedContent(byte[] data, int version) {
			EventBus.post(new LanguageListMessage(PushedContentType.PUSHED_SDSE, data, version));
		}
	};

	/** The engine that searches from the browser go through (set by SearchEngineManager2). */
	public SearchEngine activeEngine;

	// The search engines as the browser sees them: the engines of SearchEngineManager2, each of
	// which is also a SearchEngine.

	/** The engine with this keyword, or null. */
	public final SearchEngine findEngine(String keyword) {
		SearchBarEngine engine = SearchEngineManager2.getInstance().findEngine(keyword);
		return engine instanceof SearchEngine ? (SearchEngine) engine : null;
	}

	public final SearchEngine getDefaultEngine() {
		// Returns null when SearchEngineManager2's default is not also a SearchEngine; this is
		// separate from the defaultEngine field.
		SearchBarEngine engine = SearchEngineManager2.getInstance().getDefaultEngine();
		return engine instanceof SearchEngine ? (SearchEngine) engine : null;
	}

	/** Makes engine the one that searches go through (the current engine of SearchEngineManager2). */
	public final void setActiveEngine(SearchEngine engine) {
		// The field is set even when engine is not a SearchBarEngine, and in that case
		// SearchEngineManager2 is left unchanged.
		activeEngine = engine;
		if (engine instanceof SearchBarEngine) {
			SearchEngineManager2.getInstance().setCurrentEngine((SearchBarEngine) engine);
		}
	}

	/** All engines of the legacy list. */
	public final List<SearchEngine> getEngines() {
		return asSearchEngines(SearchEngineManager2.getInstance().getEngines());
	}

	/** The engines that the new search bar shows (its web group). */
	public final List<SearchEngine> getVisibleEngines() {
		return asSearchEngines(SearchEngineManager2.getInstance().getWebEngines());
	}

	/**
	 * Keeps the order and drops any engine that is not also a SearchEngine, so the result can be
	 * shorter than the input.
	 */
	private static List<SearchEngine> asSearchEngines(List<SearchBarEngine> engines) {
		List<SearchEngine> result = new ArrayList<SearchEngine>(engines.size());
		for (SearchBarEngine engine : engines) {
			if (engine instanceof SearchEngine) {
				result.add((SearchEngine) engine);
			}
		}
		return result;
	}

	public final com.opera.android.autocomplete.NativeSuggestionManager getSuggestionManager() {
		return SearchEngineManager2.getInstance().getSuggestionManager();
	}

	/** The category of the new search bar that searches go to (kept by SearchEngineManager2). */
	public String selectedCategory;

	/** The categories of the new search bar. */
	public final java.util.Set<String> getCategories() {
		return SearchEngineManager2.getInstance().getKeys();
	}

	/** Makes key the category that searches go to; swooper tells how it was chosen. */
	public final void setCategory(String key, boolean swooper) {
		SearchEngineManager2.getInstance().selectGroup(key, swooper);
	}

	/** Lets the debug search host count as a Yandex host (see SearchEngineManager2.isYandexHost). */
	public static void enableDebugEngines() {
		SearchEngineManager2.enableExtraHost();
	}

	private static SearchEngineManager instance;

	private final boolean initialized;
}
