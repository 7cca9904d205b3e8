/*
 * Keeps the last value of each named user attribute in shared preferences under an "lpAttr."
 * prefixed key, so callers send an attribute only when its value has changed.
 */
package unnamed;

import android.content.SharedPreferences;

final class AttributeCache
{

    final Lazy<SharedPreferences> prefs;

    AttributeCache(Lazy<SharedPreferences> prefs)
    {
        super();
        this.prefs = prefs;
    }

    static String attributeKey(String name)
    {
        return "lpAttr." + name;
    }

    final boolean hasAttribute(String name)
    {
        return prefs.get().contains(attributeKey(name));
    }

    final boolean updateAttribute(String name, String value)
    {
        String key = attributeKey(name);
        boolean dirty;
        // The stored string is null when absent, so a first value always counts as changed. The
        // new value is written with apply, and true is returned only when a write happened. The
        // value must not be null, since equals is called on it.
        if (!value.equals(prefs.get().getString(key, null)))
        {
            prefs.get().edit().putString(key, value).apply();
            dirty = true;
        }
        else
        {
            dirty = false;
        }
        return dirty;
    }
}
