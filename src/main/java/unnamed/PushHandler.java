/*
 * Receives search engine push messages from the event bus and applies them to the manager. A
 * pushed engine table sets the version, drops hidden non-system engines that are not the default,
 * removes non-default prepopulated ones and inserts the pushed engines. A pushed default goes to
 * applyPushedDefault.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class PushHandler {
	private PushHandler(SearchEngineManager manager) {
		super();

		manager_ = manager;
	}

	/**
	 * The byte argument is ignored; this constructor is the public way to build the handler.
	 */
	public PushHandler(SearchEngineManager manager, byte unused) {
		this(manager);
	}

	@Subscribe
	public final void onPushMessage(LanguageListMessage message) {
		switch (message.type) {
			case PUSHED_SEARCH_ENGINES: {
				// Get a reference to the engine manager.
				SearchEngineManager manager = manager_;

				// Persist the version value.
				manager.version = message.version;

				try {
					// Read all the engines in the message.
					EngineTableReader reader = new EngineTableReader();
					// A parse failure skips every edit below, but listeners are still told and the
					// list is still saved.
					reader.read(message.data, false);

					// Delete all hidden engines that are neither the default nor system engines.
					Iterator<SearchEngineEntry> iterator = new ArrayList<SearchEngineEntry>(manager.engines).iterator();
					while (iterator.hasNext()) {
						SearchEngineEntry engine = iterator.next();
						if (engine.hidden && !engine.isDefault()) {
							if (!engine.system) {
								// A prepopulated engine passed here only becomes pending rather
								// than leaving the list.
								manager.deleteAndSave(engine);
							}
						}
					}

					// Remove prepopulated engines that are not the default.
					manager.removeUnusedPrepopulated();

					// Add all pushed engines.
					manager.addEnginesFrom(reader);
				} catch (IOException exception) {
					// INTENTIONALLY EMPTY
				}

				// Notify the listeners and save.
				manager.notifyLoaded();
				manager.save();

				break;
			}
			case PUSHED_SDSE: {
				manager_.applyPushedDefault(message.version, message.data);

				break;
			}
			default:
				break;
		}
	}

	private final SearchEngineManager manager_;
}
