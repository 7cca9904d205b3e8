package com.opera.android.utilities;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * What /proc/cpuinfo says about the processor: its model, whether it has the NEON (ARM) or SSE
 * (x86) vector extension, and the number of cores. Read once, on first use; loaded stays false
 * when the file could not be read.
 */
public final class CpuUtils {
    private static CpuUtils instance;

    public boolean loaded;
    public String model;
    public boolean hasExtension;
    public int coreCount;

    private CpuUtils() {
        coreCount = Runtime.getRuntime().availableProcessors();
        load("/proc/cpuinfo");
    }

    public static synchronized CpuUtils getInstance() {
        if (instance == null) {
            instance = new CpuUtils();
        }
        return instance;
    }

    private void load(String path) {
        int processors = 0;
        String hardware = null;
        String modelName = null;
        boolean extension = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim().toLowerCase(Locale.US);
                String value = line.substring(colon + 1).trim();
                if (key.equals("processor")) {
                    // ARM kernels also have a "Processor : <name>" line; only numbered entries are
                    // cores.
                    if (isNumber(value)) {
                        processors++;
                    } else if (modelName == null) {
                        modelName = value;
                    }
                } else if (key.equals("hardware")) {
                    hardware = value;
                } else if (key.equals("model name") && modelName == null) {
                    modelName = value;
                } else if (key.equals("features") || key.equals("flags")) {
                    String features = " " + value.toLowerCase(Locale.US) + " ";
                    if (features.contains(" neon ") || features.contains(" asimd ") || features.contains(" sse ")) {
                        extension = true;
                    }
                }
            }
        } catch (IOException e) {
            return;
        }
        model = hardware != null ? hardware : modelName;
        hasExtension = extension;
        if (processors > 0) {
            coreCount = processors;
        }
        loaded = true;
    }

    private static boolean isNumber(String value) {
        if (value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
