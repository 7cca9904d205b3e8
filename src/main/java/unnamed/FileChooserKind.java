/*
 * Typesafe enumeration of three constants, 0 to 2, with CUSTOM, SYSTEM and DEFAULT as second names
 * for the same objects. fromInt returns these shared instances, so fromInt(1) == SYSTEM holds.
 */
package unnamed;

public final class FileChooserKind implements ProtoEnum {
    
    public static final FileChooserKind ZERO = new FileChooserKind(0);
    
    public static final FileChooserKind ONE = new FileChooserKind(1);
    
    public static final FileChooserKind TWO = new FileChooserKind(2);

    // The names of the file chooser report (OspManager): a custom chooser, the system's, the
    // default one.
    public static final FileChooserKind CUSTOM = ZERO;
    public static final FileChooserKind SYSTEM = ONE;
    public static final FileChooserKind DEFAULT = TWO;
    
    /**
     * Number returned by getNumber, fixed at construction.
     */
    public final int number;
    
    private FileChooserKind(int value) {
        this.number = value;
    }
    
    @KeepName
    public static final FileChooserKind fromInt(int number) {
        switch (number) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            default:
                // Any number other than 0, 1 or 2 throws, for example fromInt(3).
                throw new IllegalArgumentException();
        }
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
}
