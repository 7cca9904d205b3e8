/*
 * Two gauge drawing modes. fromIndex maps an attribute index to a mode and falls back to LINES
 * when the index is out of range.
 */
package unnamed;

public enum GaugeMode {

    LINES,
    BAR;

    public static GaugeMode fromIndex(int index) {
        GaugeMode[] modes = GaugeMode.values();
        return index >= 0 && index < modes.length ? modes[index] : LINES;
    }
}
