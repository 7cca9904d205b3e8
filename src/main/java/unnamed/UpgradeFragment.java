/*
 * Upgrade page built around a wave progress card. onStart either registers the push-result
 * listener at once or, when data migration is needed, shows a migrate dialog that cannot be
 * cancelled and defers registration through TaskScheduler; onStop undoes both. Progress comes from
 * a StagedAnimator, whose step and completion callbacks push values into the card and finally tell
 * the host activity. A failed push, a fallback locale or an idle push state switches the card to a
 * retry prompt.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class UpgradeFragment extends PageFragment {

	/**
	 * Runs registerListener when the scheduler fires; onStop cancels it if it is still pending.
	 */
	private final Runnable resumeTask = new RegisterListenerTask(this);
	private AlertDialog dialog;
	private UpgradeEventListener upgradeListener;
	StagedAnimator progressTracker;
	ProgressView progressView;
	/**
	 * Progress restored from the saved state, or 0 on a fresh start.
	 */
	private float savedProgress = 0;

	public UpgradeFragment() {
		super(PageType.UPGRADE);
	}

	/**
	 * Pauses the card and resets the tracker, then shows the no-internet message with a retry
	 * button.
	 */
	final void showPrompt(boolean animate) {
		progressView.pause();
		progressTracker.reset();
		progressView.setButtons(new RetryClickListener(this),
				getResources().getString(R.string.error_upgrade_no_internet),
				getResources().getString(R.string.upgrade_Retry), animate);
	}

	final void registerListener() {
		upgradeListener = new UpgradeEventListener(this);
		// Shows the prompt at once, without animation, when the locale is a fallback or no push is
		// running, then subscribes for later push results.
		if (LocaleManager.isUsingFallback()
				|| PushContentScheduler.getPushState() == PushState.IDLE)
			showPrompt(false);
		EventBus.register(upgradeListener);
	}

	final void startTracking() {
		// The callbacks are attached before begin is called and are replaced on each call, so
		// calls from both onResume and a retry reuse the same hooks.
		progressTracker.onStep = new ProgressSyncTask(this);
		progressTracker.onComplete = new ProgressCompleteTask(this);
		progressTracker.begin();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getSentinel();
		progressTracker = new StagedAnimator(new int[]{8332});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.upgrade, container, false);

		ThemeColors.tintView(view.findViewById(R.id.message));
		if (savedInstanceState != null) {
			savedProgress = savedInstanceState.getFloat("initialProgress", 0);
		} else {
			savedProgress = 0;
		}
		progressView = new WaveProgressCard(view
				.findViewById(R.id.activity_startup_progress), savedProgress);

		progressView.show();

		return view;
	}

	@Override
	public void onDestroy() {
		progressView.reset();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
		progressTracker.reset();
	}

	@Override
	public void onResume() {
		super.onResume();
		startTracking();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the key that onCreateView reads back.
		outState.putFloat("initialProgress", progressTracker.getProgress());
	}

	@Override
	public void onStart() {
		super.onStart();
		if (!DataMigrator.isMigrationNeeded(getActivity()
				.getApplicationContext())) {
			registerListener();
		} else {
			// Registration is deferred while the dialog is up, and the dialog cannot be dismissed
			// with back.
			TaskScheduler.schedule(resumeTask, 8);
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.data_upgrade_title);
			builder.setMessage(R.string.data_upgrade_text);
			builder.setCancelable(false);
			builder.setPositiveButton(R.string.data_upgrade_migrate_data,
					new MigrateClickListener(this));
			builder.setNegativeButton(R.string.data_upgrade_dont_migrate_data,
					new UpgradeDeclineClickListener(this));
			dialog = builder.show();
		}
	}

	@Override
	public void onStop() {
		// Cancels a pending registration before unregistering, so that no listener gets registered
		// after the page stops.
		TaskScheduler.cancel(resumeTask);
		if (upgradeListener != null) {
			EventBus.unregister(upgradeListener);
			upgradeListener = null;
		}
		super.onStop();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
