/*
 * Posts a shown event after each onStart and a hidden event after each onStop.
 */
package unnamed;

public abstract class EventBusActivity extends BaseActivity {

	@Override
	public void onStart() {
		super.onStart();
		EventBus.post(new MainActivityShownEvent(this, (byte) 0));
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.post(new MainActivityHiddenEvent(this, (byte) 0));
	}
}
