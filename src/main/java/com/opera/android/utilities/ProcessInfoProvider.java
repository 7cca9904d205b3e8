package com.opera.android.utilities;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The name of the app process the code runs in; the browser runs in the main process, whose name
 * has no ":suffix".
 */
public final class ProcessInfoProvider {
    private static volatile String processName;

    /** Reads the process name once; later calls keep it. */
    public static void initProcessName() {
        getProcessName();
    }

    public static String getProcessName() {
        String name = processName;
        if (name == null) {
            name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
            if (name == null || name.isEmpty()) {
                name = readCmdline();
            }
            processName = name;
        }
        return name;
    }

    public static boolean isBrowserProcess() {
        return getProcessName().indexOf(':') < 0;
    }

    private static String readCmdline() {
        byte[] buffer = new byte[256];
        int length = 0;
        try (InputStream in = new FileInputStream("/proc/self/cmdline")) {
            int n;
            while (length < buffer.length && (n = in.read(buffer, length, buffer.length - length)) > 0) {
                length += n;
            }
        } catch (IOException e) {
            return "";
        }
        int end = 0;
        while (end < length && buffer[end] != 0) {
            end++;
        }
        return new String(buffer, 0, end).trim();
    }
}
