package unnamed;

/**
 * The second resource depends on enabled. Choices are also posted as events.
 */
public final class ToggleItem2 extends ChoiceDialogFactory {
	public ToggleItem2(boolean enabled, ChoiceListener next) {
		super(R.string.download_confirm_title, enabled ? 2131362641 : 2131362632, R.string.resume_playback_dialog_body, 2131362419, new ToggleForwarder(next));
	}
}
