package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written as a list of numbered fields into a Parcel. An object starts with a
 * header int and a size int; the fields follow until the object's end. Each field starts with a
 * header int that holds the field id in its low 16 bits and the field's byte size in its high 16
 * bits, or 0xFFFF there when the size follows as a separate int. Readers may meet the fields in
 * any order and skip the ones they do not know.
 */
final class SafeParcelReader {
    private SafeParcelReader() {
    }

    /** The byte size of the field with this header; reads the separate size int when there is one. */
    static int readSize(Parcel in, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? in.readInt() : size;
    }

    /**
     * Reads the object header and returns the position where the object ends.
     */
    static int readHeader(Parcel in) {
        int header = in.readInt();
        int size = readSize(in, header);
        int start = in.dataPosition();
        int end = start + size;
        if (size < 0 || end > in.dataSize()) {
            throw new IllegalArgumentException("Object of size " + size + " at " + start
                    + " runs past the parcel end " + in.dataSize());
        }
        return end;
    }

    /** Checks that reading stopped exactly at the end of the object. */
    static void finishHeader(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new IllegalArgumentException("Read up to " + in.dataPosition() + ", expected " + end);
        }
    }

    static void skipUnknownField(Parcel in, int header) {
        int size = readSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    private static void checkSize(Parcel in, int header, int expected) {
        int size = readSize(in, header);
        if (size != expected) {
            throw new IllegalArgumentException("Field " + (header & 0xFFFF) + " has size " + size
                    + ", expected " + expected);
        }
    }

    static int readInt(Parcel in, int header) {
        checkSize(in, header, 4);
        return in.readInt();
    }

    static boolean readBoolean(Parcel in, int header) {
        checkSize(in, header, 4);
        return in.readInt() != 0;
    }

    /** An int field that may be absent (size 0), which reads as null. */
    static Integer readInteger(Parcel in, int header) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        if (size != 4) {
            throw new IllegalArgumentException("Field " + (header & 0xFFFF) + " has size " + size + ", expected 4");
        }
        return in.readInt();
    }

    static String readString(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    static IBinder readBinder(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = in.readStrongBinder();
        in.setDataPosition(start + size);
        return value;
    }

    static Bundle readBundle(Parcel in, int header) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = in.readBundle(SafeParcelReader.class.getClassLoader());
        in.setDataPosition(start + size);
        return value;
    }

    static <T extends Parcelable> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    static <T> T[] readTypedArray(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = readSize(in, header);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] value = in.createTypedArray(creator);
        in.setDataPosition(start + size);
        return value;
    }
}
