/*
 * Maps each TextStyle to a TextPaintEntry for the whole process, so elements with equal styles
 * share one paint and its cached font metrics. Entries are created on first request, and nothing
 * here removes them. Each lookup calls UiThreads.init first.
 */
package unnamed;

import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

final class TextPaintCache {

    private static final TextPaintCache INSTANCE = new TextPaintCache();

    private final Map<TextStyle, TextPaintEntry> entries = new HashMap<>();

    public static TextPaintCache getInstance() {
        return INSTANCE;
    }

    final TextPaint getPaint(TextStyle style) {
        UiThreads.init();
        return getEntry(style).paint;
    }

    final TextPaintEntry getEntry(TextStyle style) {
        UiThreads.init();
        // Sharing follows TextStyle equality, so equal styles reuse one entry.
        TextPaintEntry entry = entries.get(style);
        if (entry == null) {
            entry = new TextPaintEntry(style);
            entries.put(style, entry);
        }
        return entry;
    }
}
