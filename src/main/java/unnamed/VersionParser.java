/*
 * Parses a version of the form r<major>.<minor>.<patch> into one comparable integer.
 */
package unnamed;

public final class VersionParser {

    public static Boolean enabled;

    public static int parseVersion(String str)
    {
        // A missing leading r or a part count other than three throws IllegalArgumentException.
        if(str.charAt(0) != 'r') throw new IllegalArgumentException();

        String[] segments = str.substring(1).split("\\.");
        if(segments.length != 3) throw new IllegalArgumentException();

        int major = Integer.parseInt(segments[0]);
        int minor = Integer.parseInt(segments[1]);
        int patch = Integer.parseInt(segments[2]);

        // "r2.10.3" gives 2*1,000,000 + 10*1,000 + 3 = 2010003; minor or patch above 999 would
        // spill into the next field.
        return major*1_000_000 + minor*1_000 + patch;
    }
}
