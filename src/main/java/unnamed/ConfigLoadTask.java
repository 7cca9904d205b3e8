/*
 * Turns device-id updates into FilterSettings for one listener: the constructor registers with
 * loader.configObserver, and each update either reports null, serves settings from the store, or
 * posts a FeedConfigFetcher run that answers through onConfigLoaded or onConfigFailed. Loaded
 * settings are written to the NEWSFEED preferences before the listener sees them, and onReset
 * removes those keys and deactivates the loader. Shared state such as source and firstLoad lives
 * on the loader, so every task of one loader sees it.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Map;

final class ConfigLoadTask implements ValueObserver, Disposable, ConfigCallback2 {
	final FeedConfigLoader loader;
	private boolean cancelled;
	private final ValueListener2<FilterSettings> resultCallback;

	ConfigLoadTask(FeedConfigLoader loader, ValueListener2<FilterSettings> resultCallback) {
		this.loader = loader;
		this.resultCallback = resultCallback;
		loader.configObserver.observe(this);
	}

	@Override
	public final void onReset() {
		NewsFeedPrefs store = loader.store;
		SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.NEWSFEED).edit();
		editor.remove("duration_threshold");
		editor.remove("percent_threshold");
		editor.remove("enable_local_push");
		editor.remove("enable_native_push");
		editor.remove("enable_comments");
		editor.remove("enable_video_theater");
		editor.remove("enable_news_bar");
		editor.remove("enable_insta_clips");
		editor.apply();
		store.saveReasons((Map) null, (Map) null);
		loader.deactivate();
	}

	@Override
	public final void dispose() {
		cancelled = true;
	}

	@Override
	public final void onConfigLoaded(FilterSettings config) {
		NewsFeedPrefs store = loader.store;
		SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.NEWSFEED).edit();
		// A null threshold is not written, so any value stored by an earlier load stays in place.
		if (config.durationThreshold != null) {
			editor.putInt("duration_threshold", config.durationThreshold.intValue());
		}
		if (config.percentThreshold != null) {
			editor.putInt("percent_threshold", config.percentThreshold.intValue());
		}
		store.saveReasons(config.reasons, config.reasonLabels);
		editor.putBoolean("enable_local_push", config.localPush);
		editor.putBoolean("enable_native_push", config.nativePush);
		editor.putBoolean("enable_comments", config.comments);
		editor.putBoolean("enable_video_theater", config.videoTheater);
		editor.putBoolean("enable_news_bar", config.newsBar);
		editor.putBoolean("enable_insta_clips", config.clip);
		editor.apply();
		resultCallback.onValue(config);
	}

	@Override
	public final void onValueChanged(Object obj) {
		DeviceIdRequest user = (DeviceIdRequest) obj;
		if (user == null) {
			deliver(null);
		} else {
			loader.source = user;
			// Until a first result has gone through deliver, stored settings are skipped so that
			// first result comes from a fetch or the failure fallback.
			if (!loader.firstLoad) {
				FilterSettings config = loader.store.loadFilterSettings();
				if (config != null) {
					deliver(config);
					return;
				}
			}
			loader.taskRunner.post(new Runnable() {
				@Override
				public final void run() {
					// The loader's source is read when the task runs, not when it was posted.
					if (loader.source != null) {
						new FeedConfigFetcher(new RequestSender(loader.feedbackCache), loader.source, loader.taskRunner)
								.fetch(ConfigLoadTask.this);
					} else {
						deliver(null);
					}
				}
			});
		}
	}

	@Override
	public final void onConfigFailed() {
		// Falls back to whatever the store holds; the listener gets null if nothing was stored.
		deliver(loader.store.loadFilterSettings());
	}

	final void deliver(FilterSettings config) {
		// After dispose, results are dropped and firstLoad is left unchanged.
		if (!cancelled) {
			loader.firstLoad = false;
			resultCallback.onValue(config);
		}
	}
}
