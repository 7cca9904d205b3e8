/*
 * Combines the byte and ad-block counters of TurboStats, DataUsageStats and AdsBlockedStore into
 * savings figures, and keeps a daily savings history per mode in the settings manager.
 * recordHistory adds how much a mode's running totals grew since its last call to today's entry,
 * then saves the history. It also passes the combined totals to the shared StatsWriter for a
 * background file write and posts StatsUpdatedEvent. While initialResetTask is non-null the
 * getters report zero. applyCompressionMode clears a mode's counters and history and then posts
 * CompressionModeEvent.
 */
package unnamed;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

// Service class for collecting, storing, and retrieving statistics for data compression.
public final class CompressionStats {

    /**
     * True only while applyCompressionMode runs; the finally block clears it even if a reset
     * throws.
     */
    private static boolean applyingMode;
    /**
     * Non-null from scheduleInitialReset until InitialSavingsResetHandler handles its event. While
     * it is set, the getters return 0 and getRecentSavings returns only empty entries.
     */
    static InitialSavingsResetHandler initialResetTask;
    /**
     * One writer shared by every recordHistory call, so that pending writes merge into a single
     * background run.
     */
    private static final StatsWriter statsWriter = new StatsWriter();

    // Stats on disk.
    public static boolean readStats(Context context, long stats[]) {
        RandomAccessFile in = null;
        FileLock lock = null;
        try {
            in = new RandomAccessFile(context.getFileStreamPath(".compressionstats"), "rw");
            // Locks the whole file for the two reads. stats must hold at least two elements,
            // filled uncompressed first to match StatsWriter's write order.
            lock = in.getChannel().lock();
            // Opening in "rw" mode creates a missing file. An empty or short file then makes
            // readLong throw EOFException, which the IOException branch turns into false.
            long uncompressedBytes = in.readLong();
            long compressedBytes = in.readLong();
            stats[0] = uncompressedBytes;
            stats[1] = compressedBytes;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            // The lock is released before the file is closed. A failed release is ignored so that
            // closing still happens.
            try {
                if (lock != null) {
                    lock.release();
                }
            } catch (IOException e) {
            }
            IoUtils.closeQuietly(in);
        }
        return true;
    }

    // Estimate of the number of bytes saved so far by data compression.
    public static long getSavedBytes() {
        // Clamps at zero: 800 uncompressed and 900 compressed give 0 rather than -100.
        return Math.max(0, getUncompressedBytes() - getCompressedBytes());
    }

    // Estimate of the percentage of bytes saved so far by data compression, in the 0-99 range.
    public static int getSavingsPercent() {
        if (initialResetTask != null) return 0;
        long compressedBytes = getCompressedBytes();
        long uncompressedBytes = getUncompressedBytes();
        if (uncompressedBytes <= 0 || compressedBytes <= 0 || compressedBytes >= uncompressedBytes)
            return 0;
        // Example: 1000 uncompressed and 250 compressed give 100 - 25 = 75. Integer division
        // rounds the ratio down, so 1 compressed of 1000 gives 100, which is capped to 99.
        return Math.min(99, 100 - (int) (100 * compressedBytes / uncompressedBytes));
    }

    public static long getAdsBlocked() {
        if (initialResetTask != null) return 0;
        // The mode is fixed to AUTO, so the switch always takes the first branch and sums all
        // three sources.
        CompressionMode2 mode = CompressionMode2.AUTO;
        if (initialResetTask != null) return 0;
        switch(mode) {
            case AUTO:
                return TurboStats.getInstance().getCount("ads_blocked")
                        + DataUsageStats.getAdsBlocked()
                        + AdsBlockedStore.getInstance().getAdsBlocked();
            case TURBO:
                return TurboStats.getInstance().getCount("ads_blocked");
            case OBML:
                return DataUsageStats.getAdsBlocked();
            case NO_COMPRESSION:
                return AdsBlockedStore.getInstance().getAdsBlocked();
            default:
                return 0;
        }
    }

    // Estimate of the number of uncompressed bytes served over the compressed pipe so far.
    public static long getUncompressedBytes() {
        // Always asks for AUTO, the sum of both pipes.
        return initialResetTask != null ? 0 : getUncompressedBytesFor(CompressionMode2.AUTO);
    }

    private static long getUncompressedBytesFor(CompressionMode2 mode) {
        if (initialResetTask != null) return 0;
        // Modes other than AUTO, TURBO and OBML count no bytes.
        switch (mode) {
            case AUTO:
                return TurboStats.getInstance().get("uncompressed_bytes")
                        + DataUsageStats.getUncompressedBytes();
            case TURBO:
                return TurboStats.getInstance().get("uncompressed_bytes");
            case OBML:
                return DataUsageStats.getUncompressedBytes();
            default:
                return 0;
        }
    }

    // Estimate of the number of compressed bytes served over the compressed pipe so far.
    private static long getCompressedBytes() {
        return initialResetTask != null ? 0 : getCompressedBytesFor(CompressionMode2.AUTO);
    }

    private static long getCompressedBytesFor(CompressionMode2 mode) {
        if (initialResetTask != null) return 0;
        switch(mode) {
            case AUTO:
                return TurboStats.getInstance().get("compressed_bytes")
                        + DataUsageStats.getCompressedBytes();
            case TURBO:
                return TurboStats.getInstance().get("compressed_bytes");
            case OBML:
                return DataUsageStats.getCompressedBytes();
            default:
                return 0;
        }
    }

    /**
     * Only TURBO and OBML have a history key; every other mode maps to null.
     */
    static String getHistoryKey(CompressionMode2 mode) {
        switch (mode) {
            default:
                return null;
            case TURBO:
                return "data_savings_history_turbo";
            case OBML:
                return "data_savings_history";
        }
    }

    public static void applyAutoCompression() {
        applyCompressionMode(CompressionMode2.AUTO);
    }

    /**
     * Registers a handler only when the persisted flag is non-zero and no handler exists yet, so
     * repeated calls do not stack handlers.
     */
    public static void scheduleInitialReset() {
        if (AppInitializer.getSettingsManager().getInt("pending_initial_savings_reset") != 0
                && initialResetTask == null) {
            EventBus.register(initialResetTask = new InitialSavingsResetHandler());
        }
    }

    public static void applyCompressionMode(CompressionMode2 mode) {
        try {
            applyingMode = true;
            // AUTO clears every counter and both history sets. TURBO and OBML clear only their own
            // counter and history. NO_COMPRESSION clears only the ad count.
            switch (mode) {
                case AUTO:
                    TurboStats.getInstance().reset();
                    DataUsageStats.reset();
                    AdsBlockedStore.getInstance().setAdsBlocked(0);
                    AppInitializer.getSettingsManager().setStringSet(
                            getHistoryKey(CompressionMode2.TURBO), new HashSet<String>());
                    AppInitializer.getSettingsManager().setStringSet(
                            getHistoryKey(CompressionMode2.OBML), new HashSet<String>());
                    break;
                case TURBO:
                    TurboStats.getInstance().reset();
                    AppInitializer.getSettingsManager().setStringSet(
                            getHistoryKey(mode), new HashSet<String>());
                    break;
                case OBML:
                    DataUsageStats.reset();
                    AppInitializer.getSettingsManager().setStringSet(
                            getHistoryKey(mode), new HashSet<String>());
                    break;
                case NO_COMPRESSION:
                    AdsBlockedStore.getInstance().setAdsBlocked(0);
                    // Returns without posting CompressionModeEvent when
                    // CompressionPolicy.isCompressionMode reports false for this mode; the finally
                    // block still runs.
                    if (!CompressionPolicy.isCompressionMode(mode)) return;
                    break;
                default:
                    break;
            }
            EventBus.post(new CompressionModeEvent(mode));
        } finally {
            applyingMode = false;
        }
    }

    /**
     * The history keeps one totals entry whose year, month and day are all 0 and which holds the
     * totals seen on the last call. The growth since then goes into today's entry. Example: stored
     * totals of 5000 uncompressed and 2000 compressed, against current totals of 5600 and 2150,
     * add 600 and 150 to today.
     */
    private static void recordHistory(CompressionMode2 mode) {
        long uncompressed = getUncompressedBytesFor(mode);
        long compressed = getCompressedBytesFor(mode);
        GregorianCalendar today = new GregorianCalendar();
        SavingsHistory history = new SavingsHistory(mode);
        DailySavings entry = history.findEntry(today);
        // No entry for today yet, so a new one starts with zero bytes.
        if (entry == null) {
            entry = new DailySavings(today);
        }
        // The last recorded totals are kept in an entry with an all-zero date.
        DailySavings totalsKey = new DailySavings();
        DailySavings lastValue = null;
        for (DailySavings e : history.entries) {
            if (totalsKey.year == e.year && totalsKey.month == e.month && totalsKey.day == e.day) {
                lastValue = e;
                break;
            }
        }
        // First call for this mode: the current totals are only stored as the baseline, and
        // nothing is added to today.
        if (lastValue == null) {
            lastValue = new DailySavings();
        } else {
            long uncompressedDelta = uncompressed - lastValue.uncompressedBytes;
            long compressedDelta = compressed - lastValue.compressedBytes;
            // A negative growth means the counters dropped since the last call, for example after
            // applyCompressionMode cleared them. That change is skipped instead of subtracted, and
            // the new totals still become the baseline.
            if (uncompressedDelta >= 0 && compressedDelta >= 0) {
                entry.uncompressedBytes += uncompressedDelta;
                entry.compressedBytes += compressedDelta;
            }
        }
        lastValue.uncompressedBytes = uncompressed;
        lastValue.compressedBytes = compressed;

        // Drops the stored copies of today's entry and of the totals entry, since both are added
        // again below. It also drops any day that saved nothing, meaning its compressed bytes are
        // at least its uncompressed bytes, such as an all-zero day.
        for (Iterator<DailySavings> i = history.entries.iterator(); i.hasNext(); ) {
            DailySavings e = i.next();
            if ((entry.year == e.year && entry.month == e.month && entry.day == e.day)
                    || (lastValue.year == e.year && lastValue.month == e.month
                    && lastValue.day == e.day)) {
                i.remove();
            } else if (e.compressedBytes >= e.uncompressedBytes) {
                i.remove();
            }
        }
        history.entries.add(entry);
        history.entries.add(lastValue);
        // The totals entry has date key 0, so the sort puts it first, followed by the days from
        // oldest to newest.
        Collections.sort(history.entries, new SavingsHistoryComparator(history));
        // Removing index 1 drops the oldest day while the totals entry stays at index 0, leaving
        // at most 10 days.
        while (history.entries.size() > 11) {
            history.entries.remove(1);
        }
        history.save(mode);

        // The writer's fields are set under its lock. Only a caller that finds no run pending
        // submits the writer, and that run writes whatever totals are latest when it starts. These
        // are the AUTO sums, not this mode's totals.
        StatsWriter writer = statsWriter;
        long uncompressedTotal = getUncompressedBytes();
        long compressedTotal = getCompressedBytes();
        boolean schedule;
        synchronized (writer) {
            writer.uncompressedBytes = uncompressedTotal;
            writer.compressedBytes = compressedTotal;
            schedule = !writer.scheduled;
            writer.scheduled = true;
        }
        if (schedule) {
            AppContext.getBackgroundExecutor().execute(writer);
        }
        EventBus.post(new StatsUpdatedEvent());
    }

    public static void recordObmlHistory() {
        recordHistory(CompressionMode2.OBML);
    }

    public static void recordTurboHistory() {
        recordHistory(CompressionMode2.TURBO);
    }

    /**
     * Records both modes first so that today's entries are current. The TURBO days are then merged
     * into the OBML days by date, with bytes summed; the merge changes only these loaded copies,
     * not the saved history.
     */
    public static List<DailySavings> getRecentSavings() {
        recordHistory(CompressionMode2.OBML);
        recordHistory(CompressionMode2.TURBO);
        List<DailySavings> savings = new ArrayList<>(10);
        if (initialResetTask == null) {
            SavingsHistory history = new SavingsHistory(CompressionMode2.OBML);
            SavingsHistory other = new SavingsHistory(CompressionMode2.TURBO);
            for (DailySavings e : other.entries) {
                DailySavings combined = null;
                for (DailySavings dest : history.entries) {
                    if (e.year == dest.year && e.month == dest.month && e.day == dest.day) {
                        combined = dest;
                        break;
                    }
                }
                if (combined != null) {
                    combined.compressedBytes += e.compressedBytes;
                    combined.uncompressedBytes += e.uncompressedBytes;
                } else {
                    history.entries.add(e);
                }
            }
            Collections.sort(history.entries, new SavingsHistoryComparator(history));

            // Walks from newest to oldest and stops before index 0, where the sort puts the
            // all-zero totals entry, taking at most 10 days.
            for (int i = history.entries.size() - 1; i > 0 && savings.size() < 10; i--) {
                savings.add(history.entries.get(i));
            }
        }

        // Pads with all-zero entries so the result always has exactly 10, including while a reset
        // is pending.
        while (savings.size() < 10) {
            savings.add(new DailySavings());
        }
        return savings;
    }
}
