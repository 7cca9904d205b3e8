/*
 * Cached holder for the stored block list, registered under InfoKey.ADBLOCK_LIST. Loading a list
 * sets the ADBLOCK_HAS_LIST preference to true, and creating the empty value sets it to false, so
 * hasList reports which of the two ran last.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SettingsHolder extends CachedInfo<SettingsData> {
	private static final InfoKey KEY;
	private static final Factory FACTORY;

	public SettingsHolder() {
		super(KEY, DataFileStore.GENERAL, "adblock", 0);
	}

	private static SettingsData readList(InputStream stream) throws IOException {
		// The flag is written before the bytes are read, so it is already true if reading then
		// fails.
		AppContext.prefs(PrefName.GENERAL).edit().putBoolean("ADBLOCK_HAS_LIST", true).apply();

		// Layout: an int length prefix followed by that many bytes.
		byte[] listBytes = StreamCodec.readBytes(stream, StreamCodec.readInt(stream));
		return new SettingsData(listBytes);
	}

	public static SettingsHolder getInstance() {
		return (SettingsHolder) CachedInfo.get(KEY, FACTORY);
	}

	public static boolean hasList() {
		return AppContext.prefs(PrefName.GENERAL).getBoolean("ADBLOCK_HAS_LIST", false);
	}

	@Override
	protected final Object load(InputStream stream, int offset, int length) throws IOException {
		return readList(stream);
	}

	@Override
	protected final Object load(byte[] bytes) throws IOException {
		ByteArrayInputStream input = new ByteArrayInputStream(bytes);
		return readList(input);
	}

	@Override
	public final void refresh() {
		// Refresh runs only while WebPage.debugEnabled is set; otherwise the cached list stays as
		// loaded.
		if (WebPage.debugEnabled) {
			super.refresh();
		}

	}

	@Override
	protected final Object createEmpty() {
		AppContext.prefs(PrefName.GENERAL).edit().putBoolean("ADBLOCK_HAS_LIST", false).apply();
		return new SettingsData();
	}

	static {
		KEY = InfoKey.ADBLOCK_LIST;
		// Factory handed to CachedInfo.get in getInstance.
		FACTORY = new Factory() {
			@Override
			public final CachedInfo<?> create() {
				return new SettingsHolder();
			}
		};
	}
}
