/*
 * Keeps a snapshot of browser state (current tab, per-tab titles, last URL, page mode, session
 * label, test-group title and a short event log) and formats it as strings for crash reports.
 * Device, network, native library and migration details are formatted alongside it. init() records
 * the start time and wires the listeners that keep the snapshot current: TabEventListener via the
 * EventBus, SessionUpdateListener for the session label and ConfigChangeListener for the title.
 * After class initialisation, the tab, session, title and event-log fields are read and written
 * only under lock. Many getters fall back to "<unknown>" or a bracketed message when data is
 * absent.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.opera.android.utilities.ProcessInfoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Providing data context for crash reports.
 */
public final class CrashContext {
    /**
     * Wall-clock seconds captured by init(); it stays 0 until then, so getStartTimeString()
     * reports "0" before init() runs.
     */
    private static long startTimeSeconds;

    /**
     * Single monitor guarding the mutable snapshot fields below; recordTabTitle re-enters it,
     * which Java monitors allow.
     */
    static final Object lock = new Object();

    static PageMode session;
    static String tabName = "<unknown>";
    /**
     * Whether this process is the browser process, captured once at class load.
     */
    private static final boolean browserProcess;

    static String lastUrl = "<unknown>";
    /**
     * Newest-first log capped at 20 entries by logEvent.
     */
    private static LinkedList<String> eventLog;
    /**
     * Last recorded title per tab, keyed by the tab's hashCode as supplied by TabEventListener.
     */
    static SparseArray<String> tabNames;
    static String sessionTag;
    static String sessionLabel;
    private static String title;

    /**
     * Returns the current tab name with sensitive data removed.
     *
     * @return The tab name
     */
    static String getSanitizedTabName() {
        return UrlUtils.getCleanUrl(getTabName());
    }

    static {
        // Placeholders are set up front so the report getters have values before any listener
        // delivers data.
        tabNames = new SparseArray<>();

        sessionTag = "<unknown>";
        sessionLabel = "<unknown>";
        title = "<unknown>";

        browserProcess = ProcessInfoProvider.isBrowserProcess();

        eventLog = new LinkedList<>();
    }

    /**
     * Returns "<byteCount>,<32 hex digits>" of the file's MD5, e.g. "1048576,<hex>" for a 1 MiB
     * file. When the file is missing, MD5 is unavailable or reading fails, it returns a bracketed
     * message instead, so callers get a string rather than an exception.
     */
    private static String md5OfFile(File file) {
        if (!file.exists()) return "[file not found]";

        try {
            String algorithm = "MD5";
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            DigestInputStream stream =
                new DigestInputStream(new FileInputStream(file), digest);
            try {
                byte[] buffer = new byte[16 * 1024];
                long total = 0;
                int n;
                while ((n = stream.read(buffer)) != -1) total += n;
                // BigInteger drops leading zero digits, so a digest whose first byte is 0x0a
                // prints as 31 hex characters; the padding below restores 32 by prepending one
                // '0'.
                String hexDigest = new BigInteger(1, digest.digest()).toString(16);
                if (hexDigest.length() < 32) {
                    char[] zeroes = new char[32 - hexDigest.length()];
                    Arrays.fill(zeroes, '0');
                    hexDigest = new String(zeroes) + hexDigest;
                }
                return total + "," + hexDigest;
            } finally {
                // Closing in finally releases the file handle both on success and when read
                // throws.
                stream.close();
            }
        } catch (NoSuchAlgorithmException e) {
            return "[MD5 not found]";
        } catch (IOException e) {
            return "[exception: " + e.getMessage() + "]";
        }
    }

    static void removeTab(int id) {
        synchronized (lock) {
            tabNames.remove(id);
        }
    }

    /**
     * Null titles are ignored before the lock is taken. Otherwise the tab's title is stored, and
     * it becomes lastUrl only when it differs from the tab's previous title; a tab's first title
     * (no previous entry) always counts as different. Example: tab 7 going from "a" to "b" sets
     * lastUrl to "b", while repeating "b" leaves lastUrl unchanged.
     */
    static void recordTabTitle(int id, String title) {
        if (title == null) return;
        synchronized (lock) {
            String oldTitle = tabNames.get(id);
            tabNames.put(id, title);

            if (!title.equals(oldTitle)) {
                synchronized (lock) {
                    lastUrl = title;
                }
            }
        }
    }

    static void setSession(PageMode session) {
        synchronized (lock) {
            CrashContext.session = session;
        }
    }

    static void setTitle(String title) {
        synchronized (lock) {
            CrashContext.title = title;
        }
    }

    /**
     * Prepends "message@recordId (MM-dd HH:mm:ss.SSS)" to the event log. Once the log holds 20
     * entries, the oldest (last) entry is dropped first, so the size stays at 20.
     */
    public static void logEvent(String message, int recordId) {
        synchronized (lock) {
            long now = System.currentTimeMillis();

            if (eventLog.size() == 20) {
                eventLog.removeLast();
            }
            eventLog.addFirst(message + "@" + recordId + " (" + DateFormatter.formatShortTime(now)
                + ")");
        }
    }

    /**
     * label goes to sessionTag and title goes to sessionLabel; both are assigned inside one lock.
     */
    static void setSessionLabel(String label, String title) {
        synchronized (lock) {
            sessionTag = label;
            sessionLabel = title;
        }
    }

    static String getSessionString() {
        synchronized (lock) {
            return session == null ? "<unknown>" : session.toString();
        }
    }

    static void setTabName(String tabName) {
        synchronized (lock) {
            CrashContext.tabName = tabName;
        }
    }

    static String getProfileName() {
        return AppInitializer.getSettingsManager().getCompressionMode().toString();
    }

    /**
     * Returns the identifier only after TaskScheduler reports task 16 done and the identifier is
     * non-null; otherwise it returns "<unknown>".
     */
    static String getDeviceIdentifier() {
        if (TaskScheduler.isTaskDone(16)) {
            String identifier = TextMeasurer.getIdentifier();
            if (identifier != null) return identifier;
        }
        return "<unknown>";
    }

    static String getSimOperator() {
        // Reports the user agent string, or "<unknown>" when UserAgentProvider has none.
        return UserAgentProvider.hasUserAgent() ? UserAgentProvider.getUserAgent() : "<unknown>";
    }

    /**
     * Has three outcomes: "<unknown>" without a user agent, "0" when the Chrome version is null,
     * otherwise that version string.
     */
    static String getSimSerial() {
        if (!UserAgentProvider.hasUserAgent()) return "<unknown>";
        String serial = UserAgentProvider.getChromeVersion();
        return serial == null ? "0" : serial;
    }

    static String getStartTimeString() {
        return Long.toString(startTimeSeconds);
    }

    static String getInstallationId() {
        return AppInitializer.getSettingsManager().getString("installation_id");
    }

    static String getSanitizedLastUrl() {
        return UrlUtils.getCleanUrl(getLastUrl());
    }

    /**
     * Requires the unpacked flag, otherwise it returns a bracketed message. It checksums the
     * library named by getOmLibName, looking first in the installed directory and falling back to
     * the extracted one; if neither file exists, md5OfFile yields "[file not found]".
     */
    static String getLibraryChecksum() {
        if (!NativeLibLoader.getInstance().unpackedFlag.get()) {
            return "[library manager not initialized]";
        }
        NativeLibLoader libManager = NativeLibLoader.getInstance();
        String omLibName = NativeLibLoader.getOmLibName();
        File minilib = new File(libManager.installedLibDir, omLibName);
        if (!minilib.exists()) minilib = new File(libManager.extractedLibDir, omLibName);
        return md5OfFile(minilib);
    }

    /**
     * Uses the same guard as getLibraryChecksum, but hashes the file returned by getMiniLibFile.
     */
    static String getLibraryDirChecksum() {
        return NativeLibLoader.getInstance().unpackedFlag.get() ?
            md5OfFile(NativeLibLoader.getInstance().getMiniLibFile()) :
            "[library manager not initialized]";
    }

    /**
     * Joins entries newest first, each followed by "<-", e.g. "b@2 (...)<-a@1 (...)<-". The lock
     * is held only while copying entries into the builder.
     */
    static String getEventLogString() {
        StringBuilder builder = new StringBuilder();
        synchronized (lock) {
            for (String item : eventLog) {
                builder.append(item);
                builder.append("<-");
            }
        }
        return builder.toString();
    }

    static int getNetworkType() {
        TelephonyManager telephonyManager = AppContext.getTelephonyManager();
        // Returns -1 when AppContext supplies no TelephonyManager.
        return telephonyManager == null ? -1 : telephonyManager.getNetworkType();
    }

    /**
     * Builds a comma-separated flag list: "available" plus at most one of connected or connecting,
     * then roaming and forced, e.g. "available,connected,roaming". When the network is not
     * available it returns "dozing" or "unavailable", and an empty state gives "empty".
     */
    static String getConnectivityState() {
        NetworkState state = AppContext.getNetworkManager().getNetworkState();
        if (state.isEmpty()) return "empty";

        StringBuilder builder = new StringBuilder();
        if (state.isAvailable()) {
            builder.append("available");
            if (state.isConnected()) {
                builder.append(",connected");
            } else if (state.isConnecting()) {
                builder.append(",connecting");
            }

            if (state.isRoaming()) {
                builder.append(",roaming");
            }

            if (state.isForced()) {
                builder.append(",forced");
            }
        } else if (state.isDozing()) {
            builder.append("dozing");
        } else {
            builder.append("unavailable");
        }

        return builder.toString();
    }

    /**
     * Builds a comma-and-space separated status, e.g. "bream_mini_available, provider_available,
     * should_run, declined". Without a migration provider it stops after "no_provider_available".
     * "declined" takes precedence over "user_data_migrated".
     */
    static String getBreamMiniStatus() {
        if (!DeviceInfo.isOperaMiniLegacy()) {
            return "bream_mini_not_found";
        }

        StringBuilder builder = new StringBuilder();

        Context context = AppContext.getContext();
        builder.append("bream_mini_available");
        if (!DataMigrator.hasMigrationProvider(context)) {
            builder.append(", no_provider_available");
            return builder.toString();
        } else {
            builder.append(", provider_available");
        }

        if (DataMigrator.isMigrationNeeded(context)) builder.append(", should_run");
        if (TaskScheduler.isTaskDone(8)) builder.append(", prepared");
        if (MigrationPrefs.hasDeclinedMigration()) {
            builder.append(", declined");
        } else if (MigrationPrefs.shouldPromptMigration()) {
            builder.append(", user_data_migrated");
        }
        return builder.toString();
    }

    static String getInstallSource() {
        // The install referrer stored at install; an empty one means the source is not known.
        String source = AppInitializer.getSettingsManager().getString("install_referrer");
        return TextUtils.isEmpty(source) ? "<unknown>" : source;
    }

    static String getSessionTag() {
        synchronized (lock) {
            return sessionTag;
        }
    }

    static String getSessionLabel() {
        synchronized (lock) {
            return sessionLabel;
        }
    }

    /**
     * A null title is reported as an empty string via nullToEmpty.
     */
    static String getTitle() {
        synchronized (lock) {
            return StringUtils.nullToEmpty(title);
        }
    }

    /**
     * Sets the start time, hooks up the session label, tab events and settings observer, and then
     * logs an initial event.
     */
    public static void init() {
        startTimeSeconds = System.currentTimeMillis() / 1000;

        // Deliver the session label now if it is known, otherwise once it arrives.
        SessionLabelHolder labelHolder = AppContext.getLabelHolder();
        SessionLabelListener sessionListener = new SessionUpdateListener();
        if (labelHolder.label == null) {
            labelHolder.listener = sessionListener;
        } else {
            sessionListener.invoke();
        }

        EventBus.register(new TabEventListener());

        AbTestingConfig.getInstance().addObserver(new ConfigChangeListener());

        // Seeds the log with "<unknown>@0" so the event log string is not empty after init.
        logEvent("<unknown>", 0);
    }

    private static String getTabName() {
        synchronized (lock) {
            return tabName;
        }
    }

    private static String getLastUrl() {
        synchronized (lock) {
            return lastUrl;
        }
    }
}
