/*
 * Holds a byte array and builds a URLColorTable from it on the first getTable call. It keeps that
 * table for later calls only when the array is non-empty, so with empty data every call builds a
 * fresh table.
 */
package unnamed;

import com.opera.android.sync.URLColorTable;

public final class AppComponent {

    private URLColorTable colorTable; // instance of class that holds the colors
    private byte[] data = new byte[0];

    private AppComponent(byte[] data){
        this.data = data;
    }

    AppComponent(byte[] data, byte unused) {
        this(data);
    }

    public final URLColorTable getTable() {
        URLColorTable colorTable1 = colorTable;
        if (colorTable1 == null) {
            colorTable1 = new URLColorTable(data, data.length);
            // an empty table is not cached
            if (data.length > 0) {
                colorTable = colorTable1;
            }
        }
        return colorTable1;
    }
}
