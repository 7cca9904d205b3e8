package unnamed;

import android.util.Base64;

import com.opera.android.sync.NativeSyncManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push listener that SyncUpdateTask installs outside local mode. It handles pending ids the same
 * way SyncUpdateTask.run does.
 */
final class SyncUpdateCallbacks implements SyncPushListener {
	final AccountState owner;

	private SyncUpdateCallbacks(AccountState owner) {
		this.owner = owner;
	}

	SyncUpdateCallbacks(AccountState owner, byte b) {
		this(owner);
	}

	@Override
	public final void post(Runnable runnable) {
		// Runnables from the push side are posted through UiThreads rather than run inline.
		UiThreads.post(runnable);
	}

	@Override
	public final void onClear() {
		// A clear from the push side is handled as a full update.
		owner.requestUpdate();
	}

	@Override
	public final void onPending(List<String> pending) {
		UiThreads.init();

		if (!pending.isEmpty()) {
			if (pending.get(0).isEmpty()) {
				// Full update requested
				owner.requestUpdate();
			} else if (owner.localMode) {
				// Queue on the update task; an already queued full update takes precedence
				SyncUpdateTask task = owner.updateTask;
				List<String> queued = task.pendingIds;
				// If the task already holds a full update, the new ids are dropped. Otherwise they
				// are appended to the task's list, or a copy of them becomes that list when none is queued.
				if (queued != null && !queued.isEmpty() && queued.get(0).isEmpty()) {
					pending = queued;
				} else if (queued != null) {
					queued.addAll(pending);
					pending = queued;
				} else {
					pending = new ArrayList<>(pending);
				}
				task.pendingIds = pending;
				task.hasPendingIds = true;
				task.schedule();
			} else {
				// A malformed entry is skipped and the remaining entries still apply.
				for (String payloadJson : pending) {
					try {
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
}
