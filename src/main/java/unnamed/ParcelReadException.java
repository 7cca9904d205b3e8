/*
 * Runtime error for failed parcel reads. The message gets the parcel's current position and data
 * size appended, so "bad" becomes "bad Parcel: pos=8 size=4".
 */
package unnamed;

import android.os.Parcel;

public final class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(new StringBuilder(String.valueOf(message).length() + 41).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }
}
