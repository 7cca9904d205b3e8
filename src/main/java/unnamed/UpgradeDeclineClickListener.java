/*
 * Handles declining the data upgrade. It stores 1 under "user.decline" in the migration
 * preferences, written in the background by apply, then calls migrate with false.
 */
package unnamed;

import android.content.DialogInterface;

final class UpgradeDeclineClickListener implements DialogInterface.OnClickListener {

	private final UpgradeFragment fragment;

	UpgradeDeclineClickListener(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppContext.getPreferences(PrefName.DATA_MIGRATION).edit()
				.putInt("user.decline", 1).apply();
		DataMigrator.migrate(false);
	}

}
