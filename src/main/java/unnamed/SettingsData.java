/*
 * Holds raw list bytes; the no-argument form stands for no list, with data null.
 */
package unnamed;

public final class SettingsData {
	public final byte[] data;

	SettingsData() {
		this.data = null;
	}

	SettingsData(byte[] data) {
		this.data = data;
	}
}
