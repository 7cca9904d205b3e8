package om;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the native crash reporter (breakpad, in native library "om"): keeps its dump
 * directory and writes a Java exception reported through it as a dump there, in the multipart
 * form that the app's crash services copy and upload (first line "--" and the dump's id).
 */
@Implements(className = "com.opera.android.crashhandler.NativeBreakpadReporter")
public class ShadowNativeBreakpadReporter {
    private static File dumpDirectory;

    @Implementation
    protected static void nativeInitBreakpad(String dumpPath) {
        dumpDirectory = new File(dumpPath);
        dumpDirectory.mkdirs();
    }

    @Implementation
    protected static void nativeReportJavaException(Throwable throwable) {
        if (dumpDirectory == null) {
            return;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String dump = "--" + id + "\r\n"
                + "Content-Disposition: form-data; name=\"exception_info\"\r\n\r\n" + trace + "\r\n"
                + "--" + id + "\r\n"
                + "Content-Disposition: form-data; name=\"upload_file_minidump\"; filename=\"dump\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\nMDMP\r\n";
        try (OutputStream out = new FileOutputStream(new File(dumpDirectory, id + ".dmp" + Process.myPid()))) {
            out.write(dump.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // No dump, as when breakpad can't write one.
        }
    }

    @Implementation
    protected static boolean nativeHasStoredException() {
        return false;
    }
}
