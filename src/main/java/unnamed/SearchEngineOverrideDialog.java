/*
 * Shows a dialog naming url that offers to override the default search engine, with a
 * don't-ask-again checkbox. Both buttons route to onClick on this object. Allow applies the
 * override for one fixed engine constant and shows a toast with the name of the resulting engine.
 * If the checkbox is checked, whichever button was pressed, a don't-ask flag is stored for that
 * engine and the engine store's observer is notified.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.opera.android.settings.SettingsManager$OverriddenDefaultSearchEngine;

public final class SearchEngineOverrideDialog implements DialogInterface.OnClickListener, DialogRequest2 {
	private final String url;

	public SearchEngineOverrideDialog(String url) {
		this.url = url;
	}

	public final CancelableDialog createDialog(Context context, Tab tab) {
		OperaDialog dialog = new OperaDialog(context);
		dialog.setTitle(R.string.settings_default_search_engine_title);
		// The url is shown rebuilt from its scheme, "://", and the part UrlUtils.removeScheme
		// returns.
		dialog.setMessage(context.getString(R.string.settings_default_search_engine_message, UrlUtils.getScheme(url) + "://" + UrlUtils.removeScheme(url)));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCheckBox(false, R.string.dialog_dont_ask_again);
		dialog.setPositiveButton(R.string.context_menu_allow, this);
		dialog.setNegativeButton(R.string.search_engine_override_not_now, this);
		return dialog;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		SettingsManager$OverriddenDefaultSearchEngine engine = SettingsManager$OverriddenDefaultSearchEngine.YANDEX;
		OperaDialog dialog = (OperaDialog) dialogInterface;
		if (which == DialogInterface.BUTTON_POSITIVE) {
			SearchBarEngine engine2 = SearchEngineManager2.getInstance().setOverride(engine);
			// A null result leaves no engine to name, so no toast is shown.
			if (engine2 != null) {
				ToastBuilder.make(dialog.getContext(), dialog.getContext().getString(R.string.settings_default_search_engine_toast_message, engine2.getDisplayName())).show(false);
			}
		}
		if (dialog.isCheckBoxChecked()) {
			SearchEngineManager2 manager = SearchEngineManager2.getInstance();
			AppInitializer.getSettingsManager().setBoolean(SettingsManager$OverriddenDefaultSearchEngine.getDontAskKey(engine), true);
			// The observer is notified after the flag is written, so anything it reads sees the
			// new value.
			manager.engineStore.observer.onChanged();
		}
		dialogInterface.dismiss();
	}

	/**
	 * Dismissing changes no setting.
	 */
	@Override
	public final void onDismissed() {

	}
}
