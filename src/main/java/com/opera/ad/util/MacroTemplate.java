/*
 * Fills {name} placeholders in a URL template from the same-named fields of a Macros object via
 * reflection, then passes the result through AdResourceManager.resolveUrl.
 */
package com.opera.ad.util;

import android.text.TextUtils;

import com.opera.ad.manager.AdResourceManager;
import com.opera.ad.entity.Macros;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacroTemplate {
    /**
     * Group 1 is the text between the braces; a name ends at the first closing brace.
     */
    private static final Pattern placeholderPattern = Pattern.compile("\\{([^}]+)\\}");

    /**
     * Returns null for a null or empty template. If a placeholder names no field declared directly
     * on the runtime class, if the field can't be read or holds null, or if macros is null, the
     * original template is returned unexpanded and unresolved. Example: "a?id={adId}" with adId 7
     * becomes "a?id=7". Each replace covers every occurrence of the placeholder.
     */
    public static String expandMacros(String template, Macros macros) {
        if (TextUtils.isEmpty(template)) {
            return null;
        }
        Matcher matcher = placeholderPattern.matcher(template);
        try {
            matcher.reset();
            String expanded = template;
            // Each {name} is replaced with the value of the Macros field of that name
            while (matcher.find()) {
                Class<? extends Macros> clazz = macros.getClass();
                Field field = clazz.getDeclaredField(matcher.group(1));
                String replace = field.get(macros).toString();
                expanded = expanded.replace(matcher.group(), replace);
            }
            expanded = AdResourceManager.getInstance().resolveUrl(expanded);
            return expanded;
        } catch (Throwable t) {
            ErrorReporter.report(t);
            return template;
        }
    }
}
