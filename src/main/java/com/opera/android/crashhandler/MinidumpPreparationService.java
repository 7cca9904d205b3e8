/*
 * Attaches the current crash keys to a minidump, then passes the chosen upload action on to
 * MinidumpUploadService. start packs the dump's file name and an action index into the intent.
 * onHandleWork unpacks them, copies the dump with the extras and dispatches the action.
 */
package com.opera.android.crashhandler;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import java.io.File;
import java.util.Map;

import unnamed.AppContext;
import unnamed.CrashDumpDirectory;
import unnamed.CrashReporter2;
import unnamed.UploadAction;

public class MinidumpPreparationService extends JobIntentService {
    public static void start(Context context, File minidump, int uploadAction) {
        Intent intent = new Intent(context, MinidumpPreparationService.class);
        if (minidump != null) {
            // Only the name is stored. onHandleWork resolves it against a new CrashDumpDirectory.
            intent.putExtra("minidump", minidump.getName());
        }
        // here we need an index of enum
        intent.putExtra("upload_action", uploadAction - 1);
        enqueueWork(context, MinidumpPreparationService.class, 0x7FFFFFF9, intent);
    }

    @Override
    protected final void onHandleWork(Intent intent) {
        if (intent == null)
            return;

        Map<String, String> extras = AppContext.getCrashKeys().getAll();
        // Any exception here, such as an out-of-range action index, ends the job quietly without
        // dispatching.
        try {
            String minidump = intent.getStringExtra("minidump");
            int action = intent.getIntExtra("upload_action", -1);
            action = UploadAction.values()[action];

            CrashDumpDirectory dumpDirectory = new CrashDumpDirectory();
            CrashReporter2.copyDumpWithExtras(dumpDirectory, dumpDirectory.getDumpFile(minidump),
                    extras);

            MinidumpUploadService.handleAction(action);
        } catch (Exception ignore) {
        }
    }
}
