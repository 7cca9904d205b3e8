/*
 * Static helpers for intents aimed at the browser activity. They point intents at MiniActivity,
 * tag them with an IntentOrigin in the extra_intent_origin_id extra and read that tag back. They
 * also check URL schemes and drop extras that cannot be unparcelled. putOrigin and getOrigin share
 * the extra key, so the two must change together.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Bundle;

import com.opera.android.MiniActivity;

import java.util.Locale;
import java.util.Random;

public final class IntentUtils {
    private static final Random random;

    static {
        random = new Random();
    }

    /**
     * Returns an int over the full range, negatives included, and values can repeat.
     */
    public static int nextId() {
        return random.nextInt();
    }

    public static Intent createBrowserIntent(Context context, IntentOrigin origin) {
        AppContext.init();
        return putOrigin(new Intent(context, MiniActivity.class), origin);
    }

    /**
     * Mutates and returns the given intent, replacing any component it already had.
     */
    public static Intent prepareBrowserIntent(Intent intent, IntentOrigin origin) {
        Context appContext = AppContext.getContext();
        AppContext.init();
        intent.setClass(appContext, MiniActivity.class);
        return putOrigin(intent, origin);
    }

    public static String getAction(Intent intent) {
        return intent != null ? intent.getAction() : null;
    }

    // Rejects urls whose scheme is javascript or jar.
    public static boolean isSafeUrl(String url) {
        // A null URL, or one with no colon, has no scheme and passes. For example, " JavaScript:x"
        // trims and lowercases to javascript and fails. "java\tscript:x" contains a tab, so every
        // character outside a-z, 0-9, '.', '+' and '-' is stripped, which leaves javascript and
        // also fails.
        if (url == null) {
            return true;
        }
        String schema = null;
        int colonIndex = url.indexOf(":");
        if (colonIndex >= 0) {
            schema = url.substring(0, colonIndex).toLowerCase(Locale.US).trim();
            boolean badSchema = false;
            for (char c : schema.toCharArray()) {
                if (!(Character.isLetterOrDigit(c) || c == '-' || c == '+' || c == '.')) {
                    badSchema = true;
                    break;
                }
            }
            if (badSchema) {
                schema = schema.replaceAll("[^a-z0-9.+-]", "");
            }
        }
        if (schema != null) {
            if (schema.toLowerCase(Locale.US).equals("javascript") || schema.toLowerCase(Locale.US).equals("jar")) {
                return false;
            }
        }
        return true;
    }

    private static Intent putOrigin(Intent intent, IntentOrigin origin) {
        return intent.putExtra("extra_intent_origin_id", origin.value);
    }

    public static void sanitizeExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                // size forces the bundle to unparcel, which surfaces a BadParcelableException here
                // rather than at a later read. On failure all extras are dropped.
                extras.size();
            } catch (BadParcelableException ex) {
                CrashReporter.report(ex);
                intent.replaceExtras((Bundle) null);
            }
        }
    }

    public static IntentOrigin getOrigin(Intent intent) {
        return intent == null ? IntentOrigin.UNKNOWN : IntentOrigin.fromValue(intent.getStringExtra("extra_intent_origin_id"));
    }
}
