/*
 * Each default calls its partner, so an implementation that overrides neither form of a pair makes
 * both calls recurse until a StackOverflowError.
 */
package unnamed;

/**
 * The SIM's MCC (first setting), MNC (second) and subscriber id (third). The implementations and
 * callers use either form of each name; each falls back on the other, so an implementation
 * overrides one form.
 */
public interface DeviceIds {
    default String getFirstSetting() {
        return getMcc();
    }

    default String getSecondSetting() {
        return getMnc();
    }

    default String getThirdSetting() {
        return getSubscriberId();
    }

    default String getMcc() {
        return getFirstSetting();
    }

    default String getMnc() {
        return getSecondSetting();
    }

    default String getSubscriberId() {
        return getThirdSetting();
    }
}
