/*
 * Models a user parsed from JSON, with profile, follow, points, phone and admin details. PARSER
 * and NAMED_PARSER, the latter tagged "user", read the same keys in the same way. Both reject an
 * empty id, default most missing values to zero, false or an empty string, and call readExtras at
 * the end. The JSON id is stored in userId, and "infra_feedback" is stored twice: in
 * infraFeedback2 by the constructor and in the inherited infraFeedback by readExtras.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class User2 extends BaseContent {
    public String name;
    public String portrait;
    public String originalPortrait;
    public String userId;
    public String description;
    public boolean followed;
    public List<String> constituents;
    public int points;
    public String reason;
    public int followingCount;
    public int followerCount;
    public String infraFeedback2;
    public int role;
    public boolean isNormal;
    public String contactId;
    public String phoneNumber;
    public String countryPrefix;
    public String nationalNumber;
    public int recommendType;
    public boolean invited;
    public int bestNum;
    public int deltaPoint;
    public int postsNum;
    public boolean enableNotify = true;
    public boolean anonymous;
    /**
     * Parsed users keep ADMIN_TYPE_UNKNOWN when "admin_type" is absent.
     */
    public int adminType = ADMIN_TYPE_UNKNOWN;
    public int videoPoints;
    /**
     * The admin types: -1 unknown, 0 none, 1 owner.
     */
    public static int ADMIN_TYPE_UNKNOWN = -1;
    public static int ADMIN_TYPE_NONE = 0;
    public static int ADMIN_TYPE_OWNER = 1;

    /**
     * Package-private, so outside code gets users only through the parsers. The parameter order
     * differs from the field order: userId comes fourth and followed comes after constituents, so
     * check the positions when calling it.
     */
    User2(String name, String portrait, String originalPortrait, String userId, String description,
             List<String> constituents, boolean followed, int points, String reason,
            int followingCount, int followerCount, int role, String infraFeedback2, boolean isNormal,
            String contactId, String phoneNumber, String countryPrefix, String nationalNumber, int recommendType,
            boolean invited, int bestNum, int deltaPoint, int postsNum,
            boolean enableNotify, int adminType, boolean anonymous, int videoPoints) {
        this.name = name;
        this.portrait = portrait;
        this.originalPortrait = originalPortrait;
        this.userId = userId;
        this.description = description;
        this.constituents = constituents;
        this.points = points;
        this.followed = followed;
        this.reason = reason;
        this.followingCount = followingCount;
        this.followerCount = followerCount;
        this.role = role;
        this.infraFeedback2 = infraFeedback2;
        this.isNormal = isNormal;
        this.contactId = contactId;
        this.phoneNumber = phoneNumber;
        this.countryPrefix = countryPrefix;
        this.nationalNumber = nationalNumber;
        this.recommendType = recommendType;
        this.invited = invited;
        this.bestNum = bestNum;
        this.deltaPoint = deltaPoint;
        this.postsNum = postsNum;
        this.enableNotify = enableNotify;
        this.adminType = adminType;
        this.anonymous = anonymous;
        this.videoPoints = videoPoints;
    }

    public static final Parsable<User2> TYPE = UserTypeHolder.INSTANCE;

    public static final JsonParser<User2> PARSER = new JsonParser<User2>() {
        @Override
        public User2 parse(JSONObject json) throws JSONException {
            String id = json.optString("id");
            if (TextUtils.isEmpty(id)) {
                throw new JSONException("id can't be empty for a user");
            }
            String name = json.optString("name");
            String description = json.optString("description");
            String portrait = json.optString("portrait");
            String originalPortrait = json.optString("original_portrait");
            int points = json.optInt("points");
            int videoPoints = json.optInt("video_points");
            int followerCount = json.optInt("follower_count");
            // Only bit 0 of "follow_flag" counts, so 1 or 3 mean followed while 0 or 2 do not.
            boolean followed = (json.optInt("follow_flag") & 0x01) == 1;
            int followingCount = json.optInt("following_count");
            JSONObject recommendReason = json.optJSONObject("recommend_reason");
            // The reason comes from recommend_reason.content first. When that object is absent or
            // its content is empty, the top-level "reason" key is used, so {"reason":"x"} with no
            // recommend_reason gives "x".
            String reason = "";
            if (recommendReason != null) {
                reason = recommendReason.optString("content");
            }
            if (TextUtils.isEmpty(reason)) reason = json.optString("reason");
            String infraFeedback2 = json.optString("infra_feedback");
            int role = json.optInt("role");
            // A "type" of 0, or no "type" key, means a normal user, and any other number clears
            // isNormal.
            boolean isNormal = json.optInt("type", 0) == 0;
            // Unlike the other strings, contactId uses an explicit null default, so it is null
            // rather than "" when absent.
            String contactId = json.optString("contact_id", null);
            JSONObject phone = json.optJSONObject("phone");
            // Without a "phone" object all three phone fields stay null. With one, a missing
            // number becomes "" while the prefix and national number stay null.
            String phoneNumber = phone == null ? null : phone.optString("number", "");
            String countryPrefix = phone == null ? null : phone.optString("country_prefix", null);
            String nationalNumber = phone == null ? null : phone.optString("national_number", null);
            // recommendType defaults to -1 rather than 0 when the key is absent.
            int recommendType = json.optInt("recommend_type", -1);
            // Constituents is always a list, empty when the key is absent, and keeps the array
            // order.
            List<String> constituents = new ArrayList<>();
            JSONArray array = json.optJSONArray("constituents");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    constituents.add(array.getString(i));
                }
            }
            boolean invited = json.optBoolean("invited");
            int bestNum = json.optInt("best_num");
            int deltaPoint = json.optInt("delta_point");
            int postsNum = json.optInt("posts_num");
            // optBoolean yields false when "enable_notify" is absent, so parsed users have
            // notifications off unless the key turns them on.
            boolean enableNotify = json.optBoolean("enable_notify");
            boolean anonymous = json.optBoolean("anonymous");
            int adminType = json.optInt("admin_type", ADMIN_TYPE_UNKNOWN);
            User2 user = new User2(name, portrait, originalPortrait, id, description, constituents,
                    followed, points, reason, followingCount, followerCount, role, infraFeedback2, isNormal,
                    contactId, phoneNumber, countryPrefix, nationalNumber, recommendType,
                    invited, bestNum, deltaPoint, postsNum, enableNotify, adminType, anonymous, videoPoints);
            // readExtras runs after construction because the constructor does not set the
            // inherited BaseContent fields.
            user.readExtras(json);
            return user;
        }
    };

    /**
     * Repeats PARSER step for step under the "user" type. A change to either parser has to be made
     * in both, or the two routes will build different users from the same JSON.
     */
    public static final NamedJsonParser<User2> NAMED_PARSER = new NamedJsonParser<User2>() {
        @Override
        public final String getType() {
            return "user";
        }

        @Override
        public User2 parse(JSONObject json) throws JSONException {
            String id = json.optString("id");
            if (TextUtils.isEmpty(id)) {
                throw new JSONException("id can't be empty for a user");
            }
            String name = json.optString("name");
            String description = json.optString("description");
            String portrait = json.optString("portrait");
            String originalPortrait = json.optString("original_portrait");
            int points = json.optInt("points");
            int videoPoints = json.optInt("video_points");
            int followerCount = json.optInt("follower_count");
            // Same bit-0 rule as PARSER: only odd "follow_flag" values mean followed.
            boolean followed = (json.optInt("follow_flag") & 0x01) == 1;
            int followingCount = json.optInt("following_count");
            JSONObject recommendReason = json.optJSONObject("recommend_reason");
            String reason = "";
            if (recommendReason != null) {
                reason = recommendReason.optString("content");
            }
            // Falls back to the top-level "reason" when the recommend_reason content is missing or
            // empty.
            if (TextUtils.isEmpty(reason)) reason = json.optString("reason");
            String infraFeedback2 = json.optString("infra_feedback");
            int role = json.optInt("role");
            boolean isNormal = json.optInt("type", 0) == 0;
            String contactId = json.optString("contact_id", null);
            JSONObject phone = json.optJSONObject("phone");
            // The phone fields stay null without a "phone" object. With one, the number defaults
            // to "" and the other two default to null.
            String phoneNumber = phone == null ? null : phone.optString("number", "");
            String countryPrefix = phone == null ? null : phone.optString("country_prefix", null);
            String nationalNumber = phone == null ? null : phone.optString("national_number", null);
            int recommendType = json.optInt("recommend_type", -1);
            List<String> constituents = new ArrayList<>();
            JSONArray array = json.optJSONArray("constituents");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    constituents.add(array.getString(i));
                }
            }
            boolean invited = json.optBoolean("invited");
            int bestNum = json.optInt("best_num");
            int deltaPoint = json.optInt("delta_point");
            int postsNum = json.optInt("posts_num");
            boolean enableNotify = json.optBoolean("enable_notify");
            boolean anonymous = json.optBoolean("anonymous");
            // Keeps ADMIN_TYPE_UNKNOWN (-1) when "admin_type" is missing.
            int adminType = json.optInt("admin_type", ADMIN_TYPE_UNKNOWN);
            User2 user = new User2(name, portrait, originalPortrait, id, description, constituents,
                    followed, points, reason, followingCount, followerCount, role, infraFeedback2, isNormal,
                    contactId, phoneNumber, countryPrefix, nationalNumber, recommendType,
                    invited, bestNum, deltaPoint, postsNum, enableNotify, adminType, anonymous, videoPoints);
            user.readExtras(json);
            return user;
        }
    };
}
