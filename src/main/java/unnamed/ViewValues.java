/*
 * Holds a view, the named values captured for it, and a list of SceneTransition listeners. Two
 * instances are equal when they refer to the same view object and their value maps are equal; the
 * listeners take no part in equality or hashing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ViewValues {
    public final Map<String, Object> values = new HashMap();
    public View view;

    final ArrayList<SceneTransition> listeners = new ArrayList();

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (!(other instanceof ViewValues)) {
            return false;
        }
        if (this.view != ((ViewValues) other).view) {
            return false;
        }
        if (!this.values.equals(((ViewValues) other).values)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null view; otherwise hashCode throws NullPointerException, and so does
        // toString, which calls it.
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue = (returnValue + "    view = " + this.view + "\n") + "    values:";
        for (String s : this.values.keySet()) {
            returnValue = (returnValue + "    " + s + ": " + this.values.get(s) + "\n");
        }
        return returnValue;
    }
}
