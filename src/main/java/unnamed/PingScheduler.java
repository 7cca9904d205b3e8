/*
 * Sets up ping syncing through a dedicated device account and runs single uploads of the stats
 * report. runUpload calls uploadOnce. uploadOnce builds and queues an OspUploadRequest on the main
 * thread through uploaderLoader and blocks on its done latch. It then hands the result code to
 * ErrorReport on the main thread.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.opera.android.analytics.OSPUploaderWorker;

public final class PingScheduler {
    /**
     * Initializes the app with its context and native libraries before OspManager builds a report;
     * a failure there goes to CrashReporter and counts as no report.
     */
    private static final ResultRunnable<OspUploadRequest> uploaderLoader = new ResultRunnable<OspUploadRequest>() {
        private OspUploadRequest createRequest() {
            AppStartup.startWithContext(AppContext.getContext());
            AppStartup.initNativeLibs();
            AppStartup.start();
            SnapshotEntry state;
            try {
                state = OspManager.instance.createReport();
            } catch (Throwable error) {
                CrashReporter.report(error);
                state = null;
            }

            OspUploadRequest request = null;
            if (state != null) {
                // In production nothing is sent: -5 goes straight to handleResult and null is
                // returned, so uploadOnce posts a no-op.
                if (AppConstants.flags == ServerEnvironment.PRODUCTION) {
                    OspManager.instance.handleResult(-5);
                } else {
                    request = new OspUploadRequest(state);
                    AppContext.getHttpQueue().submit(request);
                }
            }
            return request;
        }

        @Override
        public OspUploadRequest compute() {
            return createRequest();
        }
    };

    static void stopUploads() {
        OSPUploaderWorker.enqueue();
    }

    public static void schedulePing() {
        EventBus.postOrDefer(new TabInfo(EnumTwo.ONE, "Ping:ensure:sync"));

        Context context = AppContext.getContext();

        // Account setup runs only when the resource flag enables it; a SecurityException from
        // adding the account ends the call.
        if (context.getResources().getBoolean(R.bool.pref_use_ping_account)) {
            Account account = new Account("opera.mini.native.beta", "opera.mini.native.beta.ping");
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            boolean created = false;
            try {
                created = accountManager.addAccountExplicitly(account, null, null);
            } catch (SecurityException e) {
                return;
            }
            // A newly added account is made syncable with automatic sync, gets one manual sync
            // request and is flagged.
            if (created) {
                ContentResolver.setIsSyncable(account, "opera.mini.native.beta.ping.provider", 1);
                ContentResolver.setSyncAutomatically(account, "opera.mini.native.beta.ping.provider", true);
                Bundle extras = new Bundle();
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                ContentResolver.requestSync(account, "opera.mini.native.beta.ping.provider", extras);
                accountManager.setUserData(account, "account.flagged", "1");
            } else {
                try {
                    String flag = accountManager.getUserData(account, "account.flagged");
                    // For an existing account, a missing flag is written and counts as new if it
                    // reads back. A present flag counts only when the stats hold no recorded
                    // account.
                    if (flag == null) {
                        accountManager.setUserData(account, "account.flagged", "1");
                        flag = accountManager.getUserData(account, "account.flagged");
                        created = flag != null;
                    } else {
                        if (AvroStats.getOspAccounts() == 0) {
                            created = true;
                        }
                    }
                } catch (SecurityException e) {
                    CrashReporter.report(new WrappedException("SecurityException in get/setUserData", e));
                }
            }
            // Counted accounts are recorded in AvroStats.
            if (created) {
                AvroStats.recordOspAccount();
            }
        }
    }

    public static void cancelPing() {
        EventBus.postOrDefer(new TabInfo(EnumTwo.ONE, "Ping:cancel:sync"));
    }

    public static boolean runUpload() {
        UiThreads.dispose();
        return uploadOnce();
    }

    private static boolean uploadOnce() {
        try {
            OspUploadRequest rq = UiThreads.runOnMainAndWait(uploaderLoader);
            // No request means there is nothing to wait for, and this counts as success.
            if (rq == null) {
                EventBus.postOrDefer(new TabInfo(EnumTwo.ONE, "OSP:noop"));
                return true;
            }
            boolean ok;
            rq.done.await();
            int rc = rq.resultCode;
            // Only -5 counts as success; every code, success or not, goes to ErrorReport.
            ok = rc == -5;
            UiThreads.runOnMainAndWait(new ErrorReport(rc));

            return ok;
        } catch (InterruptedException e) {
            try {
                // An interruption is reported as -7 and the call returns false.
                UiThreads.runOnMainAndWait(new ErrorReport(-7));
            } catch (InterruptedException e1) {
                // ignore this exception too
            }
        }
        return false;
    }
}
