/*
 * Dialog button handler that starts the data migration with true, whichever button index it
 * receives.
 */
package unnamed;

import android.content.DialogInterface;

final class MigrateClickListener implements DialogInterface.OnClickListener {

	private final UpgradeFragment fragment;

	MigrateClickListener(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		DataMigrator.migrate(true);
	}

}
