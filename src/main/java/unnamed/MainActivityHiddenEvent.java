/*
 * Event holding one activity reference; the package-private constructor ignores its byte argument.
 */
package unnamed;

public class MainActivityHiddenEvent {

	public final BaseActivity activity;

	private MainActivityHiddenEvent(BaseActivity activity) {
		this.activity = activity;
	}

	MainActivityHiddenEvent(BaseActivity activity, byte unused) {
		this(activity);
	}
}
