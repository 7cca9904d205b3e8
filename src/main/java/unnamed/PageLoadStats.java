/*
 * Keeps a cached table of host rules parsed from a stored binary file and maps a URL's host to a
 * rule id. readRules decodes the file into a RuleTable with two parts: dotted rules, matched label
 * by label from the right end of the host, and plain keys, matched against the host label just
 * before its public suffix. The default table is empty, so lookup returns -1 until data is parsed.
 * getInstance asks CachedInfo for the object under this key, creating it through the factory.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PageLoadStats extends CachedInfo {
    private static final InfoKey KEY = InfoKey.PAGE_LOAD_STATS;
    private static final Factory FACTORY = new Factory() {
        @Override
        public final CachedInfo<?> create() {
            return new PageLoadStats();
        }
    };

    // Format: rule count, then per rule a 24-bit id and a rule string; dotted rules match by domain suffix.
    private static RuleTable readRules(InputStream in) throws IOException {
        // The count is read as an unsigned 16-bit value, so a file lists 0 to 65535 rules.
        int count = StreamCodec.readUnsignedShort(in) & 65535;
        Map<String, Integer> simpleKeyRules = new HashMap();
        ArrayList<DomainRule> rules = new ArrayList();
        while (true) {
            int rulesLeft = count - 1;
            if (count <= 0) {
                break;
            }
            // A high byte shifted left 16 plus a 16-bit low part, masked to 24 bits, so ids run
            // from 0 to 16777215.
            int id = ((StreamCodec.readByte(in) << 16) + (StreamCodec.readUnsignedShort(in) & 65535)) & 16777215;
            String ruleSpec = StreamCodec.readString(in);
            if (ruleSpec.indexOf(46) != -1) {
                // A dotted rule that splits into no labels is dropped, though its id was still
                // read.
                List<String> ruleSegs = StringUtils.split(ruleSpec, '.', false);
                if (!ruleSegs.isEmpty()) {
                    rules.add(new DomainRule(ruleSegs, id));
                }
                count = rulesLeft;
            } else {
                // A repeated plain key keeps the id of its last occurrence.
                simpleKeyRules.put(ruleSpec, Integer.valueOf(id));
                count = rulesLeft;
            }
        }
        rules.trimToSize();
        return new RuleTable(simpleKeyRules, rules);
    }

    protected PageLoadStats() {
        super(KEY, DataFileStore.GENERAL, "pls", 1);
    }

    public static PageLoadStats getInstance() {
        return (PageLoadStats) CachedInfo.getOrCreate(KEY, FACTORY);
    }

    @Override
    protected final Object createDefault() {
        return new RuleTable(Collections.emptyMap(), Collections.emptyList());
    }

    @Override
    protected final Object parse(InputStream in, int version, int length) throws IOException {
        return PageLoadStats.readRules(in);
    }

    @Override
    protected final Object parse(byte[] enc) throws IOException {
        return PageLoadStats.readRules(new ByteArrayInputStream(enc));
    }

    // Domain rules are tried first; otherwise the label just before the public suffix is looked up.
    public final int lookup(String url) {
        url = UrlUtils.extractHost(url);
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        RuleTable table = (RuleTable) getInfo();
        // Rules are compared with equals on the lowercased host, so stored rules must be lowercase
        // to match.
        url = url.toLowerCase(Locale.US);
        if (!table.domainRules.isEmpty()) {
            List<String> urlSegs = StringUtils.split(url, '.', false);
            for (DomainRule rule : table.domainRules) {
                List<String> ruleSegs = rule.segments;
                int j = urlSegs.size() - 1;
                int i = ruleSegs.size() - 1;
                // A rule with more labels than the host cannot match; otherwise j stays at least
                // i, so no read falls below index 0.
                if (i <= j) {
                    while (true) {
                        int urlIdx = j - 1;
                        String str = urlSegs.get(j);
                        int ruleIdx = i - 1;
                        if (str.equals(ruleSegs.get(i))) {
                            // j is reused as a flag here: 1 means the whole rule matched, 0 means
                            // it did not.
                            if (ruleIdx < 0) {
                                j = 1;
                                break;
                            }
                            i = ruleIdx;
                            j = urlIdx;
                        } else {
                            j = 0;
                            break;
                        }
                    }
                } else {
                    j = 0;
                }
                if (j != 0) {
                    return rule.id;
                }
            }
        }
        // Plain keys also need a non-empty public suffix for the host, or the result is -1.
        if (table.simpleRules.isEmpty()) {
            return -1;
        }
        String publicSuffix = PublicSuffixList.getPublicSuffix(AppContext.getContext(), url);
        if (TextUtils.isEmpty(publicSuffix)) {
            return -1;
        }
        Integer index = table.simpleRules.get(url.substring(url.lastIndexOf(46, (url.length() - publicSuffix.length()) - 2) + 1, (url.length() - publicSuffix.length()) - 1));
        if (index != null) {
            return index.intValue();
        }
        return -1;
    }
}
