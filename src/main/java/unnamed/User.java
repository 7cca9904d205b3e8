/*
 * Represents a comment author whose identity is the id alone: equals and hashCode ignore name and
 * portrait. The constructor passes name and portrait through StringUtils.nullToEmpty. fromJson,
 * toJson and the list helpers convert users to and from JSON. createFake builds a user with the id
 * "FAKE" and the name that AccountState reports, and isFake detects that id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class User {
    public User(String id, String name, String portrait) {
        this.id = id;
        this.name = StringUtils.nullToEmpty(name);
        this.portrait = StringUtils.nullToEmpty(portrait);
    }

    public static User createFake() {
        AppContext.getAccountState();
        // AccountState.getUserName is called statically, so the result of getAccountState on the
        // line above is not used.
        return new User("FAKE", AccountState.getUserName(), null);
    }

    public static User fromJson(JSONObject json) throws JSONException {
        String id = json.getString("id");
        // The id must be present and non-empty because equality and hashing depend on it. Missing
        // name and portrait keys default to empty strings.
        if (TextUtils.isEmpty(id)) {
            throw new JSONException("id can't be empty for a user");
        }
        return new User(id, json.optString("name"), json.optString("portrait"));
    }

    /**
     * Preallocates to the array length, and one invalid entry fails the whole list.
     */
    public static List<User> listFromJson(JSONArray array) throws JSONException {
        List<User> users = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            users.add(User.fromJson(array.getJSONObject(i)));
        }
        return users;
    }

    public static JSONArray listToJson(List<User> users) throws JSONException {
        JSONArray array = new JSONArray();
        for (User user : users) {
            array.put(User.toJson(user));
        }
        return array;
    }

    /**
     * Throws NullPointerException for a null user.
     */
    public static boolean isFake(User user) {
        return "FAKE".equals(user.id);
    }

    /**
     * Writes all three fields, so fromJson can read the result back into an equal user.
     */
    public static JSONObject toJson(User user) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", user.id);
        json.put("name", user.name);
        json.put("portrait", user.portrait);
        return json;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        }
        else if (o != null && getClass() == o.getClass()) {
            // Two users with the same id but different names or portraits are equal.
            result = id.equals(((User) o).id);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Uses only the id, which keeps it consistent with equals.
        return id.hashCode();
    }

    public final String id;
    public final String name;
    public final String portrait;
}
