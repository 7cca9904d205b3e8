/*
 * Deferred runner for sync work that must wait until TaskScheduler reports 1025 available. Callers
 * set forceSync or fill pendingIds, then call schedule; run starts session restore if asked, turns
 * a full-update marker into AccountState.requestUpdate, requeues ids while in local mode or sends
 * each JSON invalidation to NativeSyncManager, and finally installs the push listener outside
 * local mode.
 */
package unnamed;

import android.util.Base64;

import com.opera.android.sync.NativeSyncManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncUpdateTask implements Runnable {
	/**
	 * Keeps the task from being queued twice; cleared at the start of run so work added during run
	 * can schedule it again.
	 */
	public boolean scheduled;
	public boolean forceSync;
	/**
	 * Null when nothing is queued, a single empty string for a full update, or JSON invalidation
	 * payloads.
	 */
	List<String> pendingIds;
	public boolean hasPendingIds;
	public final AccountState owner;

	private SyncUpdateTask(AccountState owner) {
		this.owner = owner;
	}

	SyncUpdateTask(AccountState owner, byte b) {
		this(owner);
	}

	public static void cancelUpdates() {
		SyncPushManager.clear();
	}

	// A single empty entry requests a full update
	public final void invalidate() {
		// Reuses the list and drops any queued ids, since a full update covers them.
		if (pendingIds == null) {
			pendingIds = new ArrayList<String>();
		} else {
			pendingIds.clear();
		}
		pendingIds.add("");

		hasPendingIds = true;
		schedule();
	}

	public final void schedule() {
		if (!scheduled) {
			scheduled = true;

			TaskScheduler.runWhenAvailable(this, 1025);
		}
	}

	@Override
	public final void run() {
		scheduled = false;

		if (forceSync) {
			forceSync = false;

			NativeSyncManager.startSessionRestore();
		}

		if (hasPendingIds) {
			hasPendingIds = false;

			List<String> pending = pendingIds;
			// Detached before processing, so anything queued meanwhile starts a new list.
			pendingIds = null;

			UiThreads.init();

			if (!pending.isEmpty()) {
				// A leading empty entry means a full update; requestUpdate decides whether it goes
				// to invalidate or to the native side.
				if (pending.get(0).isEmpty()) {
					// Full update requested
					owner.requestUpdate();
				} else if (owner.localMode) {
					// Queue again; an already queued full update takes precedence
					List<String> queued = pendingIds;
					if (queued != null && !queued.isEmpty() && queued.get(0).isEmpty()) {
						pending = queued;
					} else if (queued != null) {
						queued.addAll(pending);
						pending = queued;
					}
					// In local mode the ids are not sent; they go back into pendingIds and the
					// task is scheduled to run again when TaskScheduler allows.
					pendingIds = pending;
					hasPendingIds = true;
					schedule();
				} else {
					for (String payloadJson : pending) {
						try {
							// Each entry is a JSON array of objects with object_id.source, a
							// Base64 object_id.name and is_known_version; when the version is
							// known, version and payload (empty string if absent) are read,
							// otherwise 0 and null are sent.
							JSONArray ids = new JSONArray(payloadJson);
							for (int i = 0; i < ids.length(); i++) {
								JSONObject obj = ids.getJSONObject(i);
								JSONObject objId = obj.getJSONObject("object_id");
								int source = objId.getInt("source");
								String item = new String(Base64.decode(objId.getString("name"), 0));
								long version = 0;
								String payload = null;
								if (obj.getBoolean("is_known_version")) {
									version = obj.getLong("version");
									payload = obj.optString("payload");
								}

								NativeSyncManager.invalidate(source, item, version, payload);
							}
						} catch (JSONException ignore) {
						}
					}
				}
			}
		}

		// Runs on every pass, even with nothing pending, so each run outside local mode installs
		// the push listener again.
		if (!owner.localMode) {
			SyncPushManager.setListener(AppContext.getContext(), AccountState.getCallbacks(owner));
		}
	}
}
