/*
 * Immutable pair of a JpegCallback and a boolean flag.
 */
package unnamed;

public class FlaggedValue {
    public final JpegCallback value;
    public final boolean flag;

    public FlaggedValue(JpegCallback value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
