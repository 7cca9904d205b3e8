package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of search that the current engine offers, as numbers of the usage report (0 apps,
 * 1 images, 2 news, 4 shopping, 5 video, 6 web, 8 a built-in engine, 9 a custom engine).
 */
public final class SearchTypeList {
    public final List<Integer> types = new ArrayList<Integer>();

    public final void add(int type) {
        types.add(Integer.valueOf(type));
    }
}
