/*
 * Choice dialog whose message resource depends on enabled. Results go to next through a
 * ToggleForwarder, which also posts a toggle event.
 */
package unnamed;

public final class ToggleItem2 extends ChoiceDialogFactory {
	public ToggleItem2(boolean enabled, ChoiceListener next) {
		super(R.string.download_confirm_title, enabled ? R.string.password_update_message : R.string.password_save_message, R.string.resume_playback_dialog_body, R.string.search_engine_override_not_now, new ToggleForwarder(next));
	}
}
