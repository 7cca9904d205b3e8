/*
 * Builds styled text from strings that contain custom link tags. Also joins text pieces in an
 * order that follows the view's layout direction.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextFormatter {
    private static Pattern linkPattern;

    public static CharSequence linkifyOperaTags(Context context, String str) {
        // The pattern is compiled once, on first use, and then reused.
        if (linkPattern == null) {
            linkPattern = Pattern.compile("<opera\\s+href\\s*=\\s*[\\'\\\"]+(\\\"[^\\\"]*\\\"|[^\\s>]*)[\\'\\\"]+\\s*>(.*?)<\\/opera>");
        }
        Matcher matcher = linkPattern.matcher(str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int i = 0;
        // For each match, the plain text before it is copied, then only the tag's inner text is
        // appended and styled. The tag markup and its href are dropped.
        while (matcher.find()) {
            if (matcher.groupCount() == 2) {
                spannableStringBuilder.append(str.substring(i, matcher.start()));
                int length = spannableStringBuilder.length();
                matcher.group(1);
                String group = matcher.group(2);
                spannableStringBuilder.append(group);
                // Text inserted at either edge does not take the style.
                spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.Theme_Opera_NewsLinkText), length, group.length() + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = matcher.end();
            }
        }
        // Any text after the last tag is kept unchanged.
        if (i < str.length()) {
            spannableStringBuilder.append(str.substring(i, str.length()));
        }
        // The builder is empty only when the input is empty or holds only tags with empty inner
        // text; in that case the raw string is returned.
        if (spannableStringBuilder.length() == 0) {
            spannableStringBuilder.append(str);
        }
        return spannableStringBuilder;
    }

    public static String joinForLayout(View view, String... parts) {
        List<String> result = new ArrayList<>();
        // Only the first four parts are used, and fewer than four throws an
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            result.add(parts[i]);
        }
        if (ViewDirectionUtils.isRtlView(view)) {
            Collections.reverse(result);
        }
        return TextUtils.join("", result);
    }
}
