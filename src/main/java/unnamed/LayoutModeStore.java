/*
 * Remembers a non-zero layout mode per key. It keeps the modes both in a static in-memory map and
 * in a single preference string of alternating key and mode lines. The constructor fills the map
 * from preferences only while the map is empty. getLayoutMode reads only the map, so persisted
 * modes are visible only after a store has been constructed. Saving puts the pair first in the
 * preference string, or removes it when the mode is 0.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class LayoutModeStore
{

    public static int getLayoutMode(String s)
    {
        Integer integer = layoutModes.get(s);
        // Keys without an entry read as 0, the same value that saving uses to remove one.
        return integer != null ? integer.intValue() : 0;
    }

    // Stored as alternating key and mode lines, most recent first
    private static List<String> loadLayoutModes()
    {
        String s = AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).getString("bf.file.chooser.layout_modes", "");
        if (TextUtils.isEmpty(s))
            return new ArrayList<>();
        else
            return new ArrayList<>(Arrays.asList(s.split("\n")));
    }

    public static void saveLayoutMode(String s, int i)
    {
        // Keys containing a line break cannot be persisted in the line-separated list
        if (!s.contains("\n"))
        {
            String s1 = Integer.toString(i);
            List<String> list = loadLayoutModes();
            boolean changed = false;
            // Keys sit at even indices with their mode right after. Removing index l+1 before l
            // keeps l pointing at the key being removed.
            for (int l = 0; l < list.size(); l += 2)
            {
                if (list.get(l).equals(s))
                {
                    list.remove(l + 1);
                    list.remove(l);
                    changed = true;
                    break;
                }
            }
            if (i != 0)
            {
                list.add(0, s);
                list.add(1, s1);
                // The list is capped at 20 lines, which is 10 pairs, keeping the most recent. For
                // example, saving ("a", 2) over "b\n1" gives "a\n2\nb\n1".
                if (list.size() >= 20)
                    list = list.subList(0, 20);
                changed = true;
            }
            if (changed)
            {
                String s2 = TextUtils.join("\n", list);
                AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).edit().putString("bf.file.chooser.layout_modes", s2).apply();
            }
        }
        // The memory map is updated even for keys with a line break, so such keys last only until
        // the process ends.
        layoutModes.remove(s);
        if (i != 0)
            layoutModes.put(s, Integer.valueOf(i));
    }

    private static final HashMap<String, Integer> layoutModes = new HashMap<>();

    public LayoutModeStore()
    {
        // Each key line is paired with the next line, parsed as an int. An odd line count or a
        // non-numeric mode line throws here.
        if (layoutModes.isEmpty())
        {
            List<String> list = loadLayoutModes();
            for (int i = 0; i < list.size(); i += 2)
                layoutModes.put(list.get(i), Integer.valueOf(Integer.parseInt(list.get(i + 1))));

        }
    }
}
