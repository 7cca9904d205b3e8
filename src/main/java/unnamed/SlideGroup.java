/*
 * Groups a mixed list of parsed models under a type and subtype, built by NAMED_PARSER for the
 * "slide" type. Each element of "items" goes to ParserRegistry, which chooses the model parser,
 * and the group keeps every non-null result in array order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SlideGroup extends BaseModel {
    private String type;
    private String subtype;
    List<?> items;

    SlideGroup(String type, String subtype, List<?> items) {
        this.type = type;
        this.subtype = subtype;
        this.items = items;
    }

    public static final NamedJsonParser<SlideGroup> NAMED_PARSER = new NamedJsonParser<SlideGroup>() {
        @Override
        public final String getType() {
            return "slide";
        }

        @Override
        public SlideGroup parse(JSONObject json) throws JSONException {
            String type = json.optString("type");
            String subType = json.optString("subtype");
            List<BaseModel> list = new ArrayList<>();
            SlideGroup slideGroup = null;
            JSONArray array = json.optJSONArray("items");
            // An absent or empty "items" array makes the parser return null instead of an empty
            // group, so callers must handle null.
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonItem = array.optJSONObject(i);
                    // Entries for which the registry returns null are dropped, so a non-empty
                    // array can still give a group with no items.
                    BaseModel model = ParserRegistry.getInstance().parseItem(jsonItem);
                    if (model != null) {
                        list.add(model);
                    }
                }
                slideGroup = new SlideGroup(type, subType, list);
            }
            return slideGroup;
        }
    };
}
