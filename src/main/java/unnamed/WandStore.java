/*
 * Keeps two in-memory tables keyed by category: pairs, with one WandValue per key, and rules, with
 * an ordered list of flat name/value arrays per key. Both tables are persisted to one binary file.
 * Rule names are interned or literals, so findValue and isCompatible compare them with ==. init
 * registers the reset handler and loads the files; storeRule, putPair and clear change the tables
 * and save; addDefaultRule changes memory only until the next save.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class WandStore {
    private static final Charset utf8 = Charset.forName("UTF-8");
    private static Map<String, WandValue> pairs = new HashMap();
    private static Map<String, List<String[]>> rules = new HashMap();

    public static int storeRule(String cat,
            String key,
            String value,
            String k1,
            Map<String, String> params,
            boolean replace,
            boolean enabled) {
        // When enabled is set and saving passwords is off in settings, nothing is changed.
        if (enabled) {
            if (!AppInitializer.getSettingsManager().isSavePasswords()) {
                return ResultCodes.UNCHANGED;
            }
        }
        value = value.trim();
        // An empty value and an empty k1 replace the whole category with one marker rule whose 0
        // and 1 are empty; later stores to that category then return UNCHANGED, and findRule skips
        // the marker.
        if (value.equals("") && k1.equals("")) {
            List<String[]> list = new ArrayList(1);
            list.add(new String[] {"0", "", "1", ""});
            rules.put(cat, list);
            save();
            return ResultCodes.UNCHANGED;
        }
        String[] newRule = null;
        List<String[]> list = rules.get(cat);
        // An empty first rule marks the category as never to be stored.
        if (list != null && list.size() > 0) {
            String[] t = list.get(0);
            if (("".equals(findValue(t, "0"))) && ("".equals(findValue(t, "1")))) return ResultCodes.UNCHANGED;
        }
        // The caller's params map is filled in place with 0, 1 and action, and its entries become
        // the rule in map iteration order.
        if (params != null) {
            params.put("0", value);
            params.put("1", k1);
            params.put("action", key);
            newRule = new String[params.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> e : params.entrySet()) {
                newRule[i++] = e.getKey().intern();
                newRule[i++] = e.getValue();
            }
        } else {
            newRule = new String[] {"0", value, "1", k1, "action", key};
        }
        String[] identical = null;
        String[] lastSimilar = null;
        // identical is the first rule holding every attribute of the new rule except 1. Failing
        // that, it is the first rule whose own attributes, apart from 1 and action, all match the
        // new rule; lastSimilar is the last rule of that second kind. For example, with a new rule
        // {0:bob, 1:pw2, action:login}, an existing {0:bob, 1:pw1, action:login} is identical, and
        // {0:bob, 1:pw1} is similar.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                String[] rule = list.get(i);
                if (identical == null && isCompatible(rule, newRule, "1", null)) {
                    identical = rule;
                } else if (isCompatible(newRule, rule, "1", "action")) {
                    if (identical == null) identical = rule;
                    lastSimilar = rule;
                }
            }
        }
        boolean exists = false;
        if (identical != null) {
            if (TextUtils.equals(k1, findValue(identical, "1"))) {
                exists = true;
            }
        }
        // For example, a matching rule with the same 1 gives UNCHANGED, one with a different 1
        // gives UPDATED, and no match gives ADDED.
        int result = exists ? ResultCodes.UNCHANGED : (identical != null) ? ResultCodes.UPDATED : ResultCodes.ADDED;
        // The list changes only when the rule already exists or enabled is false; otherwise only
        // the result code is returned.
        if (exists || !enabled) {
            if (list == null) {
                list = new ArrayList(1);
                rules.put(cat, list);
            } else {
                // With replace, lastSimilar and identical are both removed; without it, only
                // identical is removed, and not even that when it is the same rule as lastSimilar.
                if (replace) {
                    if (lastSimilar != null && lastSimilar != identical) list.remove(lastSimilar);
                } else if (identical == lastSimilar) {
                    identical = null;
                }
                list.remove(identical);
            }
            // New rules go first, so findRule, which returns the first match, prefers the newest.
            list.add(0, newRule);
            save();
        }
        return result;
    }

    public static WandValue getEntry(String cat) {
        return pairs.get(cat);
    }

    private static String readString(DataInputStream dis, int version) throws IOException {
        // The length is unsigned: a stored short of -1 reads as 65535 bytes.
        short len = dis.readShort();
        byte[] bytes = new byte[0xFFFF & len];
        dis.readFully(bytes);
        // Version 1 holds plain bytes; later versions store each byte complemented, as writeString
        // does, so stored 0xBE becomes 0x41.
        if (version > 1) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (~bytes[i]);
            }
        }
        return new String(bytes, utf8);
    }

    private static String findValue(String[] rule, String key) {
        for (int i=0; i < rule.length; i+=2) {
            // Names are compared by reference, so an equal but uninterned key string is not found.
            if (rule[i] == key) {
                return rule[i+1];
            }
        }
        return null;
    }

    public static void clear() {
        pairs.clear();
        rules.clear();
        // Writes a file with version 3 and zero entries.
        save();
    }

    private static void writeString(DataOutputStream dos, String value) throws IOException {
        byte[] bytes = value.getBytes(utf8);
        dos.writeShort(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (~bytes[i]);
        }
        dos.write(bytes);
    }

    public static void putPair(String query, String url, String original) {
        pairs.put(query, new WandValue(url, original, (byte) 0));
        save();
    }

    private static void addRule(String cat, String[] rule) {
        List<String[]> list = rules.get(cat);
        if (list == null) {
            list = new ArrayList();
            rules.put(cat, list);
        }
        list.add(rule);
    }

    /**
     * True when every attribute of rule2, except attr1 and attr2, has the same value in rule1;
     * attributes found only in rule1 are not checked.
     */
    private static boolean isCompatible(String[] rule1, String[] rule2, String attr1, String attr2) {
        boolean isCompatible = false;
        for (int i = 0; i < rule2.length; i += 2) {
            String key2 = rule2[i];
            if ((key2 != attr1) && (key2 != attr2) && (!rule2[i + 1].equals(findValue(rule1, key2)))) return isCompatible;
        }
        return true;
    }

    public static String toJson(String cat) {
        JSONArray ruleSet = new JSONArray();
        try {
            List<String[]> list = rules.get(cat);
            if (list != null) {
                for (String[] rule : list) {
                    JSONObject attrs = new JSONObject();
                    for (int i = 0; i < rule.length; i += 2) {
                        // A repeated attribute name keeps its last value; any error is swallowed,
                        // and whatever was built is returned, at least "[]".
                        attrs.put(rule[i], rule[i + 1]);
                    }
                    ruleSet.put(attrs);
                }
            }
        } catch (Throwable th) {
        }
        return ruleSet.toString();
    }

    public static void init() {
        EventBus.register(new WandResetHandler());
        // Legacy data is merged first and its file deleted; the main file is merged on top, its
        // pairs replacing legacy pairs with the same key and its rules appended after legacy
        // rules.
        int legacyVersion = loadFromFile("legacy_wand");
        if (legacyVersion >= 0) {
            FileStorage.delete(DataFileStore.WAND, "legacy_wand");
        }
        int version = loadFromFile("wand");
        // The rewrite converts the data to version 3 when legacy data was merged or the main file
        // was older, missing or unreadable (-1).
        if (legacyVersion >= 0 || version < 3) {
            save();
        }
    }

    public static String[] findRule(String wand, String serviceName, String query) {
        List<String[]> list = rules.get(wand);
        if (list != null) {
            if (query != null) {
                query = query.trim();
            }
            // Rules with an empty 0 or 1 are skipped; a null query matches any 0, and a rule
            // without action matches any serviceName.
            for (int i = 0; i < list.size(); i++) {
                String[] rule = list.get(i);
                String s = findValue(rule, "0");
                String v = findValue(rule, "1");
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(v)) {
                    if (query == null || query.equals(s)) {
                        String type = findValue(rule, "action");
                        if (type == null || (type.equals(serviceName))) {
                            return rule;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static int loadFromFile(String fileName) {
        int result = -1;
        InputStream in = null;
        try {
            in = FileStorage.open(DataFileStore.WAND, fileName);
            int version = in.read();
            // An empty file (read gives -1), an open failure or an unknown version returns -1.
            if (version <= 0 || version > 3) {
                return -1;
            }
            DataInputStream dis = new DataInputStream(in);
            int size = dis.readInt();
            List<String> attrsList = new ArrayList();
            String[] emptyStringArray = new String[0];
            for (int i = 0; i < size; i++) {
                String key = readString(dis, version);
                byte type = dis.readByte();
                // Each entry is the key, a type byte, an ignored byte and an attribute count, then
                // for each attribute an ignored byte, a name and a value, matching what save
                // writes.
                dis.readByte();
                int attrsCount = dis.readInt();
                if (attrsCount > 0) {
                    for (int ai = 0; ai < attrsCount; ai++) {
                        dis.readByte();
                        String attr1 = readString(dis, version);
                        String attr2 = readString(dis, version);
                        if (version < 3) {
                            attr1 = UrlUtils.decodeUrl(attr1, "UTF-8");
                            attr2 = UrlUtils.decodeUrl(attr2, "UTF-8");
                        }
                        attrsList.add(attr1.intern());
                        attrsList.add(attr2);
                    }
                    String[] attrsArray = attrsList.toArray(emptyStringArray);
                    attrsList.clear();
                    // Type 0 is a pair built from attributes 0 and 1; any other type appends a
                    // rule under its key.
                    if (type != (byte) 0) {
                        addRule(key, attrsArray);
                    } else {
                        pairs.put(key, new WandValue(findValue(attrsArray, "0"), findValue(attrsArray, "1"), (byte) 0));
                    }
                    // A version is returned only once an entry with at least one attribute was
                    // read, so a file holding only empty entries also gives -1.
                    result = version;
                }
            }
        } catch (Throwable th) {
            // A damaged file keeps whatever was read before the error.
        } finally {
            IoUtils.closeQuietly(in);
        }
        return result;
    }

    public static void save() {
        try {
            ByteArrayOutputStream outbuffer = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(outbuffer);
            dos.write(3);
            dos.writeInt(0);
            int count = pairs.size();
            for (Map.Entry<String, WandValue> e : pairs.entrySet()) {
                writeString(dos, e.getKey());
                dos.write((byte) 0);
                dos.write((byte) 0);
                dos.writeInt(2);
                WandValue entry = e.getValue();
                dos.write((byte) 0);
                writeString(dos, "0");
                writeString(dos, entry.key);
                dos.write((byte) 0);
                writeString(dos, "1");
                writeString(dos, entry.value);
            }
            for (Map.Entry<String, List<String[]>> e2 : rules.entrySet()) {
                String key = e2.getKey();
                List<String[]> list = e2.getValue();
                for (String[] attrs : list) {
                    // Each rule is its own entry, so count ends as the number of pairs plus the
                    // total number of rules.
                    int count2 = count + 1;
                    writeString(dos, key);
                    dos.write((byte) 1);
                    dos.write((byte) 0);
                    int k1 = 0;
                    dos.writeInt(attrs.length / 2);
                    while (k1 < attrs.length) {
                        dos.write((byte) 0);
                        writeString(dos, attrs[k1]);
                        k1++;
                        writeString(dos, attrs[k1]);
                        k1++;
                    }
                    count = count2;
                }
            }
            byte[] saveBuffer = outbuffer.toByteArray();
            // The entry count is patched into the placeholder written after the version byte.
            saveBuffer[1] = (byte) (count >> 24);
            saveBuffer[2] = (byte) (count >> 16);
            saveBuffer[3] = (byte) (count >> 8);
            saveBuffer[4] = (byte) count;
            FileStorage.write(DataFileStore.WAND, "wand", saveBuffer);
        } catch (Throwable th) {
        }
    }

    public static void addDefaultRule(String wand, String serviceName, String shortcut) {
        // With serviceName as the query and null as the service, only a rule whose 0 equals
        // serviceName and that has no action counts; otherwise the default is appended last and
        // not saved here.
        if (findRule(wand, null, serviceName) == null) {
            addRule(wand, new String[] {"0", serviceName, "1", shortcut});
        }
    }
}
