/*
 * Loads a suffix rule list from the app assets once, on the first lookup. It uses the list to find
 * the public suffix at the end of a host. That suffix is the last label if a rule exists for it,
 * extended by one label when the rule lists the label before it.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;

public final class PublicSuffixList {
    private static final LinkedHashMap<String, SuffixRule> suffixRules = new LinkedHashMap<>();
    /**
     * Volatile for the double-checked load: the flag is read outside the lock and checked again
     * inside it.
     */
    private static volatile boolean suffixListLoaded;

    public static String getPublicSuffix(Context context, String host) {
        if (!suffixListLoaded) {
            synchronized (suffixRules) {
                if (!suffixListLoaded) {
                    try {
                        AssetManager assetManager = context.getAssets();
                        InputStream stream = assetManager.open("mini_suffix_list.txt");
                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new InputStreamReader(stream));
                            loadSuffixList(reader);
                        } finally {
                            IoUtils.closeQuietly(reader);
                        }
                    } catch (IOException ignored) {
                    }
                    // Set even when the asset fails to open or read, so loading is tried once and
                    // lookups use whatever rules were read.
                    suffixListLoaded = true;
                }
            }
        }

        // Look up the rule for the last label
        int lastDot = host.lastIndexOf('.');
        if (lastDot == -1)
            return null;

        String publicSuffix = host.substring(lastDot + 1);
        SuffixRule rule = suffixRules.get(publicSuffix);
        if (rule == null)
            return null;
        if (lastDot <= 0)
            return publicSuffix;

        // Extend the suffix by the label before it when the rule lists that label
        int secondLastDot = host.lastIndexOf('.', lastDot - 1);
        if (secondLastDot == -1)
            return publicSuffix;

        String nextLabel = host.substring(secondLastDot + 1, lastDot);
        if (rule.subLabels.contains(nextLabel))
            return host.substring(secondLastDot + 1);
        else
            return publicSuffix;
    }

    private static void loadSuffixList(BufferedReader reader) throws IOException {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // A line of only spaces splits to no labels and stops loading; a repeated first label
            // replaces its earlier rule.
            String[] labels = line.split(" ");
            if (labels.length == 0)
                break;

            SuffixRule rule = new SuffixRule(labels[0]);
            for (int i = 1; i < labels.length; ++i) {
                rule.subLabels.add(labels[i]);
            }
            suffixRules.put(labels[0], rule);
        }
    }
}
