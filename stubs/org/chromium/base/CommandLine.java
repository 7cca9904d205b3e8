// Stand-in for Chromium's base library (org.chromium.base), which can't be had: only the members
// that the app calls, under the names it calls them by, written from those calls.
package org.chromium.base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The process's command line: switches ("--name" or "--name=value") that change how the browser
 * engine behaves. There is one, made by {@link #d()}.
 */
public class CommandLine {
    private static CommandLine instance;
    private static boolean handedToNative;

    private final Map<String, String> switches = new LinkedHashMap<>();

    private CommandLine() {
    }

    /** Whether the command line has been made. */
    public static synchronized boolean b() {
        return instance != null;
    }

    /** Makes the (empty) command line, once. */
    public static synchronized void d() {
        if (instance == null) {
            instance = new CommandLine();
        }
    }

    /** The command line; null before {@link #d()}. */
    public static synchronized CommandLine c() {
        return instance;
    }

    /** The command line as arguments, program name first, for the native side to take over. */
    public static synchronized String[] f() {
        List<String> args = new ArrayList<>();
        args.add("");
        if (instance != null) {
            for (Map.Entry<String, String> entry : instance.switches.entrySet()) {
                args.add(entry.getValue().isEmpty() ? "--" + entry.getKey() : "--" + entry.getKey() + "=" + entry.getValue());
            }
        }
        return args.toArray(new String[0]);
    }

    /** Marks the command line as handed over to the native side. */
    public static synchronized void e() {
        handedToNative = true;
    }

    /** Whether the switch is set. */
    public synchronized boolean a(String name) {
        return switches.containsKey(name);
    }

    /** Sets a switch without a value. */
    public synchronized void b(String name) {
        switches.put(name, "");
    }
}
