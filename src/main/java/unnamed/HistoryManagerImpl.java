/*
 * Keeps the browsing history as one list, newest first and capped at 300, with all state static
 * behind a singleton. load fills the list from the stored file. recordVisit, updateExcerpt,
 * removeEntry and clear change it and notify listeners. Visits and excerpts are saved by one
 * coalesced delayed flush, while removal and clearing save at once, always in version 7.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public final class HistoryManagerImpl extends HistoryManager {

	public static HistoryManager getInstance() {
		return INSTANCE;
	}

	static void flushStatic() {
		saveToStorage();
	}

	@Override
    public final void load() {
		InputStream input;
		try {
			// A missing file means no saved history, so the list is left as it is.
			input = storage.openStorage(DataFileStore.HISTORY, "all");
		} catch (FileNotFoundException e) {
			return;
		}
		try {
			int version = StreamCodec.readByte(input);
			// Any other version leaves the current entries untouched, because the list is cleared
			// only after the count is read.
			if (version != 7 && version != 6 && version != 5) {
				return;
			}
			int count;
			if (version == 5) {
				// Version 5 stores the count in one byte; later versions use an unsigned short.
				count = StreamCodec.readByte(input);
			} else {
				count = StreamCodec.readUnsignedShort(input);
			}
			entries.clear();

			// Versions before 7 stored timestamps shifted by the local time zone offset.
			int timezoneOffset = 0;
			if (version < 7) {
				long nowMillis = System.currentTimeMillis();
				// Example: one hour ahead of UTC the offset is 3,600,000 ms, so a stored 7200 s
				// becomes 7,200,000 − 3,600,000 = 3,600,000 ms.
				timezoneOffset = TimeZone.getDefault().getOffset(nowMillis);
			}

			for (int i = 0; i < count; i++) {
				String title = StreamCodec.readString(input);
				String url = StreamCodec.readString(input);
				String excerpt = StreamCodec.readString(input);
				long timeMillis = StreamCodec.readInt(input);
				timeMillis *= 1000L;
				if (version < 7) {
					timeMillis -= timezoneOffset;
				}

				int visits = StreamCodec.readInt(input);
				// Each record ends with a count of extra bytes to skip; saveToStorage always
				// writes zero.
				int skipLength = StreamCodec.readInt(input);
				if (skipLength != 0) {
					input.skip(skipLength);
				}

				HistoryEntry2 entry = new HistoryEntry2(title, url, excerpt,
						timeMillis, visits);
				entries.add(entry);
			}

			if (version < 7) {
				// The rewrite saves the data as version 7, so the offset correction is not applied
				// again on the next load.
				scheduleFlush();
			}
		} catch (IOException e) {
			// A read failure discards the partly loaded list.
			entries.clear();
		} finally {
			IoUtils.closeQuietly(input);
		}
	}

	@Override
    public final void clear() {
		entries.clear();
		saveToStorage();
		for (HistoryListener listener : listeners) {
			listener.onCleared();
		}
	}

	@Override
    public final void addListener(HistoryListener listener) {
		listeners.add(listener);
	}

	@Override
    public final void flushNow() {
		// Writes only when a delayed flush is waiting, because every other change has already been
		// saved.
		if (pendingFlush != null) {
			UiThreads.cancel(pendingFlush);
			saveToStorage();
		}
	}

	@Override
    public final HistoryEntry2[] getEntryArray() {
		HistoryEntry2[] entryArray = entries.toArray(new HistoryEntry2[entries
				.size()]);
		Arrays.sort(entryArray, new HistoryEntryComparator());
		return entryArray;
	}

	@Override
    public final List<HistoryEntry2> getEntries() {
		return Collections.unmodifiableList(entries);
	}

	@Override
    public final void removeListener(HistoryListener listener) {
		listeners.remove(listener);
	}

	private void scheduleFlush() {
		// While one flush is pending, further calls add nothing, and the data is written once,
		// 3000 ms after the first call.
		if (pendingFlush == null) {
			pendingFlush = new FlushTask(this);
			UiThreads.postDelayed(pendingFlush, 3000L);
		}
	}

	@Override
    public final void removeEntry(HistoryEntry2 entry) {
		if (entries.remove(entry)) {
			saveToStorage();
			notifyEntryRemoved(entry);
		}
	}

	private static void saveToStorage() {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try {
			output.write(7);
			StreamCodec.writeShort(output, entries.size());
			for (HistoryEntry2 entry : entries) {
				StreamCodec.writeString(output, entry.title);
				StreamCodec.writeString(output, entry.url);
				StreamCodec.writeString(output, entry.excerpt);
				// Only whole seconds are saved, so sub-second precision is lost on reload.
				StreamCodec.writeInt(output, entry.seconds);
				StreamCodec.writeInt(output, entry.visits);
				StreamCodec.writeInt(output, 0);
			}

			storage.writeStorage(DataFileStore.HISTORY, "all", output.toByteArray());
		} catch (IOException ioe) {
		} finally {
			IoUtils.closeQuietly(output);
		}
		// Cleared even after a failed write, so the next change schedules a fresh flush.
		pendingFlush = null;
	}

	@Override
    public final void updateExcerpt(String url, String excerpt) {
		if (url.length() > 5000) {
			return;
		}
		excerpt = truncate(excerpt);
		String httpUrl = UrlUtils.withHttpPrefix(url);
		for (HistoryEntry2 entry : entries) {
			// Both sides go through UrlUtils.withHttpPrefix before comparing, and only the first
			// match is updated.
			if (httpUrl.equals(UrlUtils.withHttpPrefix(entry.url))) {
				entry.excerpt = excerpt;
				notifyEntryDeleted(entry);
				break;
			}
		}

		// Scheduled even when no entry matched.
		scheduleFlush();
	}

	@Override
    public final void recordVisit(String title, String url, String excerpt) {
		if (url.length() > 5000) {
			return;
		}

		// Only URLs with no colon, or starting case-insensitively with http, https, ftp or one
		// further fixed prefix, are recorded; others are dropped silently.
		if (url.indexOf(':') == -1
				|| startsWithIgnoreCase(url, "http://")
				|| startsWithIgnoreCase(url, "https://")
				|| startsWithIgnoreCase(url, "ftp://")
				|| (!"operaui://test".isEmpty() && startsWithIgnoreCase(url,
						"operaui://test"))) {
			// excerpt must not be null, because truncate calls length on it.
			excerpt = truncate(excerpt);
			String httpUrl = UrlUtils.withHttpPrefix(url);
			HistoryEntry2 entry = null;
			for (HistoryEntry2 existingEntry : entries) {
				if (httpUrl.equals(UrlUtils.withHttpPrefix(existingEntry.url))) {
					entry = existingEntry;
					break;
				}
			}

			if (entry != null) {
				entry.excerpt = excerpt;
				// visits works as a smoothed revisit interval in seconds rather than a count. -1
				// marks an entry seen once, and the comparator sorts smaller intervals first.
				long secondsSince = (System.currentTimeMillis()
						- entry.timeMillis) / 1000L;
				// Smoothly adjust the visit time
				if (entry.visits == -1) {
					// 4 weeks
					entry.visits = 2419200;
				} else if (entry.visits > secondsSince) {
					// When the interval is longer than the gap, the old value is weighted 4 to 1;
					// e.g. 2419200 revisited after 3600 s gives (9676800 + 3600) / 5 = 1936080.
					entry.visits = Math
							.abs(((entry.visits << 2) + (int) secondsSince) / 5);
				} else {
					// When the gap is at least the interval, the weighting is 9 to 1; e.g. 1000
					// revisited after 2000 s gives (9000 + 2000) / 10 = 1100.
					entry.visits = Math.abs((entry.visits * 9
							+ (int) secondsSince) / 10);
				}
				entry.setTimeMillis(System.currentTimeMillis());
				// Moving the entry to the front keeps most-recent-first order, so the 300 cap
				// always drops the least recent entry.
				entries.remove(entry);
				entries.add(0, entry);

				notifyEntryDeleted(entry);
			} else {
				entry = new HistoryEntry2(title, url, excerpt,
						System.currentTimeMillis(), -1);
				entries.add(0, entry);
				if (entries.size() > 300) {
					// Listeners hear of this removal before the addition.
					HistoryEntry2 removedEntry = entries.remove(entries.size() - 1);
					notifyEntryRemoved(removedEntry);
				}
				for (HistoryListener listener : listeners) {
					listener.onEntryAdded(entry);
				}
			}
			scheduleFlush();
		}
	}

	private static String truncate(String text) {
		if (text.length() > 500) {
			// Keeps the first 500 characters plus an ellipsis, so the result is 501 characters
			// long.
			return text.substring(0, 500) + '\u2026';
		}
		return text;
	}

	private static void notifyEntryRemoved(HistoryEntry2 entry) {
		for (HistoryListener listener : listeners) {
			listener.onEntryRemoved(entry);
		}
	}

	private static void notifyEntryDeleted(HistoryEntry2 entry) {
		for (HistoryListener listener : listeners) {
			listener.onEntryDeleted(entry);
		}
	}

	private static boolean startsWithIgnoreCase(String text, String prefix) {
		int prefixLength = prefix.length();
		if (text.length() >= prefixLength) {
			return text.substring(0, prefixLength).equalsIgnoreCase(prefix);
		}
		return false;
	}

	private static HistoryManager INSTANCE = new HistoryManagerImpl();
	private static final List<HistoryEntry2> entries = new ArrayList<HistoryEntry2>();
	private static final List<HistoryListener> listeners = new ArrayList<HistoryListener>();
	private static HistoryStorage storage = new HistoryFileStorage();
	/**
	 * Non-null only while a delayed flush is posted and has not yet run or been cancelled.
	 */
	private static Runnable pendingFlush;
}
