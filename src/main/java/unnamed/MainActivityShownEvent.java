/*
 * Event holding one activity reference; the package-private constructor ignores its byte argument.
 */
package unnamed;

public class MainActivityShownEvent {

	public final BaseActivity activity;

	private MainActivityShownEvent(BaseActivity activity) {
		this.activity = activity;
	}

	MainActivityShownEvent(BaseActivity activity, byte unused) {
		this(activity);
	}
}
