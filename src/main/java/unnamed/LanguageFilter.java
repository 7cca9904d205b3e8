package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds which localized languages the device cannot show, by probing one sample glyph per
 * language.
 */
public final class LanguageFilter {

    /**
     * Array of string representing language codes with a glyph.
     * E.g "az" for Azerbaijani and the Azerbaijani glyph "ə"
     */
    private static final String[] localeCodePairs = {
            "az", "\u0259",
            "bn", "\u0985",
            "gu", "\u0a85",
            "kn", "\u0c85",
            "ml", "\u0d05",
            "ta", "\u0b85",
            "te", "\u0c05",
            "hi", "\u0905",
            "mr", "\u0905",
            "si", "\u0d85",
            "ka", "\u10A0",
    };

    /**
     * Returns list of language codes with missing glyphs.
     *
     * @return language codes whose glyph is not supported
     */
    static List<String> getMissingLanguages() {
        // The probe object is created once per call and reused for every glyph.
        GlyphSupport glyphSupport = GlyphSupport.create();
        final List<String> result = new ArrayList<>();

        // Iterate over the array of glyphs and language codes
        for (int i = 0; i < localeCodePairs.length; i += 2) {
            final String localeCode = localeCodePairs[i];

            // A language is reported when its glyph cannot be drawn. The result keeps the array's
            // order, and is empty when every glyph is supported.
            if (!glyphSupport.hasGlyph(localeCodePairs[i + 1])) {
                result.add(localeCode);
            }
        }

        return result;
    }
}
