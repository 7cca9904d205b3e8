/*
 * Bus subscriber that forwards events to its SettingsFragment. A ResolveInfoHolder refreshes the
 * default-browser row, a LanguageChangedEvent shows a restart prompt and refreshes the language
 * row, and a SyncStatusChangedEvent refreshes the account row. The fragment registers it in
 * onViewCreated and unregisters it in onDestroyView.
 */
package unnamed;

final class SettingsEventHandler2 {
    final SettingsFragment fragment;

    private SettingsEventHandler2(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    SettingsEventHandler2(SettingsFragment settingsFragment, byte b) {
        this(settingsFragment);
    }

    @EventHandler
    public final void onEngineEvent(ResolveInfoHolder resolveInfoHolder) {
        this.fragment.updateRateButton(resolveInfoHolder.resolveInfo);
    }

    @EventHandler
    public final void onDataReset(LanguageChangedEvent stringHolder2) {
        OperaDialog operaDialog = new OperaDialog(this.fragment.getContext());
        operaDialog.setTitle(this.fragment.getString(R.string.settings_reset_success, this.fragment.getString(R.string.graphical_operator_name)));
        operaDialog.setMessage(R.string.please_restart_app_to_complete);
        operaDialog.setNegativeButton(R.string.cancel_button_label, new DismissClickListener2(operaDialog));
        // OK posts BlankSignal through ClearDataClickListener; cancel only dismisses the prompt.
        operaDialog.setPositiveButton(R.string.ok_dialog_button, ClearDataClickListener.INSTANCE);
        operaDialog.bindPresenter();
        this.fragment.updateStatusButton();
    }

    @EventHandler
    public final void onStatusEvent(SyncStatusChangedEvent valueHolder3) {
        this.fragment.updateStatusRow();
    }
}
