package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Keeps the saved state of a web view (the bundle of WebView.saveState) with the tab's history:
 * the bundle goes, as bytes, into the state of the current entry, and comes back from there when
 * the history is restored.
 */
public final class ViewStateCache {
    private static final ViewStateCache instance = new ViewStateCache();

    private ViewStateCache() {
    }

    public static ViewStateCache getInstance() {
        return instance;
    }

    /** Stores the bundle in states at the current index. */
    public final void save(Bundle bundle, int currentIndex, byte[][] states) {
        if (currentIndex < 0 || currentIndex >= states.length) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            states[currentIndex] = parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** The bundle stored in the list's current entry, or null when it has none. */
    public final Bundle load(EntryList list) {
        int position = list.getPosition();
        if (position < 0 || position >= list.size()) {
            return null;
        }
        byte[] data = list.get(position).getData();
        if (data == null || data.length == 0) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return parcel.readBundle(ViewStateCache.class.getClassLoader());
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
