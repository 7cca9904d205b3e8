package unnamed;

public final class Analytics {

	// The analytics value/key
	public final int value;

	// Constructor
	private Analytics(int value) {
		this.value = value;
	}

	// Post a track event
	public static void track(int value) {
		// Posts a new event per call; the value is kept unchanged.
		EventBus.post(new Analytics(value));
	}
}
