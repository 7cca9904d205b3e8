package unnamed;

import android.graphics.Color;

/**
 * Colours of an ad's views: background, texts and the call-to-action button. The defaults are
 * the light theme; the setters of a caller may change any of them.
 */
public class AdColors {
    public static final int WHITE = Color.WHITE;

    public int backgroundColor = Color.WHITE;
    public int headlineColor = 0xff141823;
    public int textColor = 0xff90949c;
    public int bodyColor = 0xff141823;
    public int buttonColor = 0xff4080ff;
    public int buttonTextColor = Color.WHITE;
    public int buttonBorderColor = 0xff4080ff;

    public AdColors() {
    }

    public AdColors(int backgroundColor, int headlineColor, int textColor, int bodyColor,
                    int buttonColor, int buttonTextColor, int buttonBorderColor) {
        this.backgroundColor = backgroundColor;
        this.headlineColor = headlineColor;
        this.textColor = textColor;
        this.bodyColor = bodyColor;
        this.buttonColor = buttonColor;
        this.buttonTextColor = buttonTextColor;
        this.buttonBorderColor = buttonBorderColor;
    }

    /** The dark theme: light texts on a dark background. */
    public static AdColors dark() {
        return new AdColors(0xff000000, Color.WHITE, 0xffb0b0b0, Color.WHITE, 0xff4080ff, Color.WHITE, 0xff4080ff);
    }

    /** Background colour; a full-screen ad lies on a dimmed black background. */
    public final int getColor(boolean fullScreen) {
        return fullScreen ? 0x99000000 : backgroundColor;
    }

    /** Colour of secondary texts; white text on dark backgrounds is a lighter white. */
    public final int getTextColor(boolean whiteText) {
        return whiteText ? 0xccffffff : textColor;
    }
}
