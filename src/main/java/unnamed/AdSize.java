/*
 * Ad sizes, each with a config label and an alignment.
 */
package unnamed;

public enum AdSize {
    UNSPECIFIED("", Align.ALIGN_0),
    BIG("big", Align.ALIGN_1),
    SMALL("small", Align.ALIGN_2);
    public final String label;
    public final Align sizeType;


    AdSize(String sizeStr, Align sizeT) {
        label=sizeStr;
        sizeType=sizeT;
    }

    public static AdSize fromString(String sizeStr) throws InvalidConfigException {
        AdSize[] sizes=values();
        for (AdSize size:sizes){
            // Labels match ignoring case, so "BIG" and "big" both give BIG; an empty string gives
            // UNSPECIFIED, no match throws, and a null argument throws a NullPointerException.
            if (size.label.compareToIgnoreCase(sizeStr) == 0) return size;
        }
        throw new InvalidConfigException();
    }
}
