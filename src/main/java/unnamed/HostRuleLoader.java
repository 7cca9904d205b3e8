/*
 * Loads host and URL matching rules from a gzip-compressed settings blob and answers lookups
 * against them. The constructor inflates the blob, and loadRules walks a bracketed text format
 * with a Tokenizer: only the [default] section is kept, each label is looked up in RuleType,
 * exception entries fill exceptionRules and all other known labels become RuleEntry objects in
 * rulesByType. The static read helpers parse nested "([ key: value ])" and "({ a, b })" blocks
 * into maps whose "*" entry is split out as a separate wildcard table. The collect and matches
 * helpers are the query side: they turn a host into key sets and probe those maps, stopping at the
 * first rule that matches.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.LruCache;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Holds the parsed rules per RuleType plus the exception rules; instances are filled once, by the
 * constructor.
 */
public final class HostRuleLoader {
	static final ByteString HOST_ONLY_TOKEN = new ByteString("HOST_ONLY");
	static final ByteString HOST_PATH_TOKEN = new ByteString("HOST_PATH");
	static final ByteString DIRECT_TOKEN = new ByteString("/DIRECT/");
	static final ByteString FIRST_TOKEN = new ByteString("/FIRST/");
	static final ByteString THIRD_TOKEN = new ByteString("/THIRD/");
	static final ByteString DOMAIN_DIRECT_TOKEN = new ByteString("/DOMAIN_DIRECT/");
	static final ByteString FIRST_FILTERS_TOKEN = new ByteString("/FIRST_FILTERS/");
	static final ByteString THIRD_FILTERS_TOKEN = new ByteString("/THIRD_FILTERS/");
	static final ByteString TYPE_FILTERS_TOKEN = new ByteString("/TYPE_FILTERS/");
	static final ByteString DOMAIN_FILTERS_TOKEN = new ByteString("/DOMAIN_FILTERS/");

	/**
	 * Catch-all key: collectHostSuffixes puts it in every key set, the read helpers move the
	 * nested "*" map out into its own wildcard table, and addWildcardIfAllTilde adds it to sets
	 * made only of '~' entries.
	 */
	public static final ByteString WILDCARD = new ByteString("*");

	/**
	 * Kind 0 in matcherForKind; hands both arguments to GlobMatcher.matches in the same order.
	 */
	static final DomainMatcher EQUALS_MATCHER = new DomainMatcher() {
		public final boolean matches(ByteString b1, ByteString b2) {
			return GlobMatcher.matches(b1, b2);
		}
	};

	static final DomainMatcher REGEX_MATCHER = new DomainMatcher() {
		// Holds up to 10 compiled patterns keyed by the rule text; LruCache.get calls create on a
		// miss, so an eleventh distinct pattern evicts the least recently used one and is compiled
		// again when it next comes up.
		private final LruCache<ByteString, Pattern> patternCache = new LruCache<ByteString, Pattern>(10) {
			@Override
			protected Pattern create(ByteString key) {
				return Pattern.compile(key.toString());
			}
		};

		public final boolean matches(ByteString b1, ByteString b2) {
			// Uses matches(), not find(), so the pattern has to cover the whole candidate string;
			// a rule that is not a valid regex makes Pattern.compile throw from inside this call.
			return patternCache.get(b1).matcher(b2.toString()).matches();
		}
	};

	static final DomainMatcher EXACT_MATCHER = new DomainMatcher() {
		public final boolean matches(ByteString base, ByteString other) {
			// Kind 1: byte-for-byte equality of the candidate with the rule text.
			return other.equals(base);
		}
	};

	static final DomainMatcher PREFIX_MATCHER = new DomainMatcher() {
		public final boolean matches(ByteString base, ByteString other) {
			// Kind 2: true when the candidate's bytes from offset 0 equal all of base's bytes, as
			// judged by regionMatches.
			return other.regionMatches(0, base.bytes, base.bytes.length);
		}
	};

	static final DomainMatcher SUFFIX_MATCHER = new DomainMatcher() {
		public final boolean matches(ByteString base, ByteString other) {
			// Start offset of the tail to compare, e.g. base "com" (3 bytes) against other "a.com"
			// (5 bytes) gives 2; when base is longer than other the offset is negative and the
			// result is left to regionMatches.
			int pos = other.bytes.length - base.bytes.length;
			return other.regionMatches(pos, base.bytes, base.bytes.length);
		}
	};

	/**
	 * Kind 4: true when base occurs anywhere inside p. It finds each occurrence of base's first
	 * byte and then compares the remaining bytes at that spot.
	 */
	static final DomainMatcher SUBSTRING_MATCHER = new DomainMatcher() {
		public final boolean matches(ByteString base, ByteString p) {
			// An empty pattern matches every candidate.
			if (base.bytes.length == 0) {
				return true;
			}

			if (base.bytes.length > p.bytes.length) {
				return false;
			}

			// One past the last start index where base can still fit. For base "ab" in p "xab", to
			// is 2; indexOf finds 'a' at 1, and comparing p[2] with base[1] succeeds.
			int to = p.bytes.length - base.bytes.length + 1;
			for (int i = 0; i < to; i = i + 1) {
				// Jumps the loop variable to the next occurrence of the first byte; the loop's i +
				// 1 then resumes the search just after a failed spot.
				i = p.indexOf(base.bytes[0], i);
				if (i == -1 || (i + base.bytes.length) > p.bytes.length) {
					return false;
				}

				if (p.regionMatchesRange(i+1, base.bytes, 1, base.bytes.length-1)) {
					return true;
				}
			}

			return false;
		}
	};

	/**
	 * Passed by skipValue as both the property handler and the value parser so that a block is
	 * consumed without anything being stored.
	 */
	private static final EmptyRuleBuilder EMPTY_BUILDER = new EmptyRuleBuilder();
	// Bitmap over ASCII codes, 32 per word: letters, digits and '%'.
	private static final int[] SUFFIX_CHAR_TABLE = new int[] {
		0, 67043360, 134217726, 134217726, 0, 0, 0, 0
	};
	// Same as above plus '-' and '_'.
	private static final int[] SEPARATOR_CHAR_TABLE = new int[] {
		0, 67051552, -2013265922, 134217726, 0, 0, 0, 0
	};
	/**
	 * Set by loadRules for each EXCEPTIONS entry and overwritten by any later one; it is null when
	 * both parsed collections are empty, and each inner collection is null when it alone is empty.
	 */
	public ExceptionRules exceptionRules;
	/**
	 * One builder per recognised non-exception RuleType; a label that appears again replaces the
	 * earlier entry, and an entry is stored even when it holds no rules.
	 */
	public final HashMap<RuleType, RuleEntry> rulesByType = new HashMap<RuleType, RuleEntry>();

	/**
	 * Gives each thread its own ParserState, created lazily on that thread's first get().
	 */
	public final ThreadLocal<ParserState> parserState = new ThreadLocal<ParserState>() {
		protected final ParserState initialValue() {
			return new ParserState();
		}
	};

	public HostRuleLoader() {
		// Runs UiThreads.dispose() before the settings blob is read.
		UiThreads.dispose();
		// The settings data is the gzip-compressed rule text; when it is null the loader keeps
		// empty rule tables.
		byte[] dirtyRules = ((SettingsData) SettingsHolder.getInstance().getData()).data;
		if (dirtyRules != null) {
			GZIPInputStream in = null;
			try {
				in = new GZIPInputStream(new ByteArrayInputStream(dirtyRules));
				// Inflates and parses in a single pass; loadRules stores each entry as it finishes
				// it.
				loadRules(in);
			} catch (IOException | ParseException2 ignored) {
			} finally {
				// Closes the stream on every path; in is still null when the GZIPInputStream
				// constructor itself throws.
				IoUtils.closeQuietly((Closeable) in);
			}
		}
	}

	/**
	 * Maps a stored matcher kind 0 to 5 to its shared matcher; any other value gives null, which
	 * callers must handle.
	 */
	static DomainMatcher matcherForKind(int kind) {
		DomainMatcher matcher;
		switch (kind) {
			case 0:
				matcher = EQUALS_MATCHER;
				break;
			case 1:
				matcher = EXACT_MATCHER;
				break;
			case 2:
				matcher = PREFIX_MATCHER;
				break;
			case 3:
				matcher = SUFFIX_MATCHER;
				break;
			case 4:
				matcher = SUBSTRING_MATCHER;
				break;
			case 5:
				matcher = REGEX_MATCHER;
				break;
			default:
				matcher = null;
				break;
		}
		return matcher;
	}

	/**
	 * The flag is passed straight to PlainRuleFactory; loadRules sets it from the GLOB flag of the
	 * rule type.
	 */
	private static RuleMatcherFactory<PlainRule> createMatcherFactory(boolean hasWildcard) {
		return new PlainRuleFactory(hasWildcard);
	}

	/**
	 * Reads one "([ key: value ])" block into flat and nested maps and returns null when both stay
	 * empty.
	 */
	static RuleSet readRuleSet(Tokenizer tokenizer, boolean hasWildcard) throws IOException, ParseException2 {
		HashMap<ByteString, PlainRule[]> rules = new HashMap<>();
		HashMap<ByteString, HashMap<ByteString, PlainRule[]>> nestedRules = new HashMap<>();
		readRules(rules, nestedRules, tokenizer, createMatcherFactory(hasWildcard));
		// Arguments are evaluated left to right, so the "*" entry is removed from nestedRules
		// before the RuleSet receives that same map. Because the emptiness test runs first, a
		// block holding only "*" still yields a RuleSet, with an empty nested map and a non-null
		// wildcard table.
		return rules.isEmpty() && nestedRules.isEmpty() ? null : new RuleSet(rules, nestedRules, nestedRules.remove(WILDCARD));
	}

	/**
	 * Cuts a host down to its public suffix plus one more label, e.g. "a.b.example.co.uk" with
	 * suffix "co.uk" gives "example.co.uk". The host comes back unchanged when there is no suffix
	 * or it is not longer than the suffix plus a dot.
	 */
	private static String stripSubdomain(Context context, String host) {
		String fallback = null;
		String suffix = PublicSuffixList.getPublicSuffix(context, host);
		if (suffix != null && (suffix.length() + 1) < host.length()) {
			// Searches backward from just before the dot that precedes the suffix; with no earlier
			// dot, lastIndexOf gives -1 and the + 1 makes the start 0, i.e. the whole host.
			int dotIndex = host.lastIndexOf('.', host.length() - suffix.length() - 2) + 1;
			fallback = host.substring(dotIndex);
		}
		return fallback != null ? fallback : host;
	}

	public static ByteString pathFromUrl(String url, Uri uri) {
		String host = uri.getHost();
		int index = url.indexOf(host);
		if (index != -1) {
			int hostLength = host.length();
			url = url.substring(index + hostLength);
		}
		// Only the digits right after ':' are dropped, so the result starts at the first
		// non-digit, normally '/'.
		if (url.startsWith(":")) {
			// skip the port number
			int i;
			for (i = 1; i < url.length(); i = i + 1) {
				char c = url.charAt(i);
				if (c < '0' || c > '9') {
					break;
				}
			}
			return new ByteString(url.substring(i));
		}
		return new ByteString(url);
	}

	/**
	 * Reads a "({ v1, v2 })" list and gives each value to parser.
	 */
	private static void readRuleBody(Tokenizer tokenizer, ValueParser parser) throws IOException, ParseException2 {
		readRuleStart(tokenizer);
		readBlock(tokenizer, parser);
	}

	/**
	 * Lets other package classes reach the private readTokenBlock.
	 */
	static void callReadTokenBlock(Tokenizer tokenizer, PropertyHandler handler) throws IOException, ParseException2 {
		readTokenBlock(tokenizer, handler);
	}

	/**
	 * The format is a series of "[section]" headers, each followed by "label = value" entries; a
	 * label may be a dotted identifier such as "a.b".
	 */
	private void loadRules(InputStream in) throws IOException, ParseException2 {
		Tokenizer tokenizer = new Tokenizer(in);

		while (!tokenizer.isEnd()) {
			tokenizer.expectSymbol('[');
			ByteString name = tokenizer.consumeIdentifier();

			tokenizer.expectSymbol(']');
			// Any section other than "default" is skipped up to the next '[' or the end of input.
			if (!name.toString().equals("default")) {
				skipUnknownRule(tokenizer);
			} else while (!tokenizer.isEnd() && !tokenizer.isSymbol('[')) {
				StringBuilder fullName = new StringBuilder(tokenizer.consumeIdentifier().toString());

				while (tokenizer.isSymbol('.')) {
					tokenizer.advance();
					fullName.append('.').append(tokenizer.consumeIdentifier().toString());
				}

				RuleType ruleType = null;
				// Linear lookup by label; a label with no matching RuleType has its value skipped,
				// so parsing continues past it.
				for (RuleType rt : RuleType.values()) {
					if (rt.label.equals(fullName.toString())) {
						ruleType = rt;
						break;
					}
				}

				tokenizer.expectSymbol('=');
				if (ruleType == null) {
					skipValue(tokenizer);
				} else if (ruleType.flags.contains(RuleFlag.EXCEPTIONS)) {
					// The handler fills these two collections, which then become the new
					// exceptionRules.
					HashSet<ByteString> https = new HashSet<>();
					HashMap<ByteString, PlainRule[]> httpToHttps = new HashMap<>();
					readTokenBlock(tokenizer, new ExceptionRulesHandler(this, https, httpToHttps));
					if (https.isEmpty() && httpToHttps.isEmpty()) {
						exceptionRules = null;
					} else {
						exceptionRules = new ExceptionRules(https.isEmpty() ? null : https, httpToHttps.isEmpty() ? null : httpToHttps);
					}
				} else {
					// The GLOB flag of the rule type picks the wildcard-aware matcher factory.
					boolean objSelector = ruleType.flags.contains(RuleFlag.GLOB);
					RuleEntryBuilder entry = new RuleEntryBuilder();
					HashMap<ByteString, PlainRule[]> rules = new HashMap<>();
					HashMap<ByteString, HashMap<ByteString, PlainRule[]>> nestedRules = new HashMap<>();
					RuleMatcherFactory<PlainRule> matcherFactory = createMatcherFactory(objSelector);
					readTokenBlock(tokenizer, new RuleEntryHandler(this, objSelector, entry, rules, matcherFactory, nestedRules));
					if (!rules.isEmpty() || !nestedRules.isEmpty()) {
						// Only set when at least one rule was read; as in readRuleSet, the "*" map
						// is removed before the RuleSet receives nestedRules.
						entry.commonRules = (new RuleSet(rules, nestedRules, nestedRules.remove(WILDCARD)));
					}
					rulesByType.put(ruleType, entry);
				}
			}
		}

	}

	/**
	 * For every holder in the map, adds "*" to its excluded set when all of that set's entries
	 * start with '~'.
	 */
	private static <T extends RuleArrayHolder> void addWildcardAll(HashMap<ByteString, T[]> rules) {
		for (RuleArrayHolder[] arr : rules.values()) {
			for (RuleArrayHolder rule : arr) {
				if (rule.excluded != null) {
					addWildcardIfAllTilde(rule.excluded);
				}
			}
		}
	}

	/**
	 * Applies the same step to the flat map and to every inner map of the nested table.
	 */
	private static <T extends RuleArrayHolder> void addWildcardAll(HashMap<ByteString, T[]> rules, HashMap<ByteString, HashMap<ByteString, T[]>> httpToHttps) {
		addWildcardAll(rules);
		for (HashMap<ByteString, T[]> sub : httpToHttps.values()) {
			addWildcardAll(sub);
		}
	}

	/**
	 * Reads a "([ "key": value, ... ])" block; RuleRecordHandler places each record into the flat
	 * or the nested map.
	 */
	static <T extends RuleParserBase> void readRules(HashMap<ByteString, T[]> rules, HashMap<ByteString, HashMap<ByteString, T[]>> httpToHttps, Tokenizer tokenizer, RuleMatcherFactory<T> matcherFactory) throws IOException, ParseException2 {
		readTokenBlock(tokenizer, new RuleRecordHandler(rules, matcherFactory, httpToHttps));
	}

	/**
	 * Reads a "({ ... })" list of rules under key. Nothing is stored for an empty list, so a key
	 * that is present never maps to an empty array.
	 */
	static void readRuleArray(HashMap map, ByteString key, Tokenizer tokenizer, RuleMatcherFactory matcherFactory) throws IOException, ParseException2 {
		ArrayList list = new ArrayList<>();
		readRuleBody(tokenizer, new RuleListParser(matcherFactory, list));
		if (!list.isEmpty()) {
			// newArray supplies an array of the factory's element type so toArray returns a
			// correctly typed array.
			map.put(key, list.toArray(matcherFactory.newArray(list.size())));
		}
	}

	/**
	 * Lets other package classes reach the private readHostSet.
	 */
	static void callReadHostSet(HashSet set, Tokenizer tokenizer) throws IOException, ParseException2 {
		readHostSet(set, tokenizer);
	}

	/**
	 * Fills out with "*" plus the word tokens of host that are at least 3 bytes long; a host
	 * shorter than 3 bytes yields only "*".
	 */
	public static void collectHostSuffixes(HashSet<ByteString> out, ByteString host) {
		out.clear();
		out.add(WILDCARD);
		if (host.bytes.length < 3) {
			return;
		}

		// Lowercases ASCII capitals by setting bit 32, copying the host only when a capital is
		// found; each pass copies the unchanged run before the next capital, e.g. "aB.c" becomes
		// "ab.c".
		for (int i = 0; i < host.bytes.length; i++) {
			if (ByteString.isUpperAscii(host.bytes[i])) {
				byte[] b = new byte[host.bytes.length];
				int prev = 0;

				while (true) {
					System.arraycopy(host.bytes, prev, b, prev, i - prev);
					if (i == host.bytes.length) {
						break;
					}

					b[i] = (byte) (host.bytes[i] | 32);
					prev = i + 1;
					i = prev;

					while (i < host.bytes.length) {
						if (ByteString.isUpperAscii(host.bytes[i])) {
							break;
						}

						i = i + 1;
					}
				}

				host = new ByteString(b);
				break;
			}
		}

		int j = host.bytes.length;
		// Both counters start at Integer.MIN_VALUE, so no token is emitted until the first byte
		// outside SEPARATOR_CHAR_TABLE has been seen, and a run still open at the end of the host
		// is never emitted.
		int i = Integer.MIN_VALUE;
		int suffixLen = Integer.MIN_VALUE;

		for (int p = 0; p < j; p++) {
			byte c = host.bytes[p];
			// The byte's top three bits pick one of the eight words and its low five bits pick the
			// bit within that word.
			if ((SEPARATOR_CHAR_TABLE[(c & 0xFF) >>> 5] & 1 << (c & 31)) != 0) {
				suffixLen = suffixLen + 1;
				if ((SUFFIX_CHAR_TABLE[(c & 0xFF) >>> 5] & 1 << (c & 31)) != 0) {
					i = i + 1;
				} else {
					// A byte that is in SEPARATOR_CHAR_TABLE but not in SUFFIX_CHAR_TABLE ends the
					// inner run. For "x.foo-bar.com" the '-' emits "foo", the next '.' emits
					// "foo-bar" and "bar", and the trailing "com" is not emitted.
					if (i >= 3) {
						out.add(host.substringRange(p - i, p));
					}
					i = 0;
				}
			} else {
				if (suffixLen >= 3) {
					out.add(host.substringRange(p - suffixLen, p));
					if (i >= 3) {
						out.add(host.substringRange(p - i, p));
					}
				}

				i = 0;
				suffixLen = 0;
			}
		}
	}

	/**
	 * Fills out with domain and the pieces it splits into at each dot. For "a.b.c" the result is
	 * "a.b.c", "a.", "b.c", "a.b." and "c"; with hostMode set, the pieces ending in a dot are left
	 * out. An empty input gives an empty set.
	 */
	public static void collectDomainSuffixes(HashSet<ByteString> out, ByteString domain, boolean hostMode) {
		out.clear();
		if (domain.bytes.length == 0) {
			return;
		}

		// A single leading '.' is dropped first, and "." alone gives an empty set.
		if (domain.bytes[0] == 46) {
			if (domain.bytes.length == 1) {
				return;
			}
			domain = domain.substringFrom(1);
		}

		out.add(domain);
		int from = 0;
		while (true) {
			from = domain.indexOf((byte) 46, from);
			if (from == -1 || from == domain.bytes.length) {
				return;
			}

			from = from + 1;
			if (!hostMode) {
				out.add(domain.substringRange(0, from));
			}

			out.add(domain.substringFrom(from));
		}
	}

	/**
	 * Equal hosts are the same site; if either host has no dot or looks like an IP address,
	 * unequal hosts count as different. Otherwise each is cut to its registrable domain and the
	 * two are compared.
	 */
	public static boolean isDifferentSite(String a, String b) {
		boolean different;
		if (a.equals(b)) {
			different = false;
		} else if (a.indexOf('.') == -1
				|| b.indexOf('.') == -1
				|| UrlUtils.isIpLike(a)
				|| UrlUtils.isIpLike(b)) {
			different = true;
		} else {
			Context context = AppContext.getContext();
			String aSub = stripSubdomain(context, a);
			String bSub = stripSubdomain(context, b);

			if (aSub.startsWith("www.") && a.length() == aSub.length()) {
				aSub = aSub.substring(4);
			}

			if (bSub.startsWith("www.") && b.length() == bSub.length()) {
				bSub = bSub.substring(4);
			}

			// Sites count as the same when one name is a dot-bounded tail of the other, e.g.
			// "shop.example.com" and "example.com".
			different = !bSub.equals(aSub)
					&& (bSub.length() >= aSub.length() ? !bSub.endsWith("." + aSub) : !aSub.endsWith("." + bSub));
		}
		return different;
	}

	/**
	 * For each outer key, the flat rules under that key are tried, then the nested rules under
	 * every inner key; all are tested against target. The wildcard table is tried last, against
	 * wildcardTarget, and only when outerKeys holds "*". The first match ends the search.
	 */
	static boolean matchesPlainRules(HashMap rules, HashMap nestedRules, HashMap wildcardRules, ByteString wildcardTarget,
							   ByteString target, HashSet wildcardKeys, HashSet innerKeys, HashSet outerKeys) {
		for (ByteString key : (HashSet<ByteString>) outerKeys) {
			PlainRule[] matchers = (PlainRule[]) rules.get(key);
			if (matchers != null && anyMatcherMatches(target, matchers)) {
				return true;
			}
			HashMap nested = (HashMap) nestedRules.get(key);
			if (nested == null) {
				continue;
			}
			for (ByteString innerKey : (HashSet<ByteString>) innerKeys) {
				PlainRule[] innerMatchers = (PlainRule[]) nested.get(innerKey);
				if (innerMatchers != null && anyMatcherMatches(target, innerMatchers)) {
					return true;
				}
			}
		}
		if (wildcardRules != null && outerKeys.contains(WILDCARD)) {
			for (ByteString key : (HashSet<ByteString>) wildcardKeys) {
				PlainRule[] matchers = (PlainRule[]) wildcardRules.get(key);
				if (matchers != null && anyMatcherMatches(wildcardTarget, matchers)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Same lookup order as matchesPlainRules, but each RuleArrayHolder also gets the two suffix
	 * sets, both flags and the type mask.
	 */
	static boolean matchesRuleHolders(HashMap rules, HashMap nestedRules, HashMap wildcardRules, ByteString wildcardTarget,
							   ByteString target, HashSet wildcardKeys, HashSet innerKeys, HashSet outerKeys,
							   HashSet domainSuffixes, HashSet otherSuffixes, boolean firstFlag, int typeMask,
							   boolean secondFlag) {
		for (ByteString key : (HashSet<ByteString>) outerKeys) {
			RuleArrayHolder[] holders = (RuleArrayHolder[]) rules.get(key);
			if (holders != null && anyRuleMatches(target, holders, domainSuffixes, otherSuffixes, firstFlag, typeMask, secondFlag)) {
				return true;
			}
			HashMap nested = (HashMap) nestedRules.get(key);
			if (nested == null) {
				continue;
			}
			for (ByteString innerKey : (HashSet<ByteString>) innerKeys) {
				RuleArrayHolder[] innerHolders = (RuleArrayHolder[]) nested.get(innerKey);
				if (innerHolders != null && anyRuleMatches(target, innerHolders, domainSuffixes, otherSuffixes, firstFlag, typeMask, secondFlag)) {
					return true;
				}
			}
		}
		if (wildcardRules != null && outerKeys.contains(WILDCARD)) {
			for (ByteString key : (HashSet<ByteString>) wildcardKeys) {
				RuleArrayHolder[] holders = (RuleArrayHolder[]) wildcardRules.get(key);
				if (holders != null && anyRuleMatches(wildcardTarget, holders, domainSuffixes, otherSuffixes, firstFlag, typeMask, secondFlag)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Looks up the set stored under each key and then the wildcard set if keys holds "*". With
	 * skipNegatedOnly, a set whose entries all start with '*' or '~' is passed over.
	 */
	static boolean matchesSuffixSets(HashMap map, HashSet wildcardSet, HashSet keys, HashSet included, HashSet excluded, boolean skipNegatedOnly) {
		for (ByteString key : (HashSet<ByteString>) keys) {
			HashSet set = (HashSet) map.get(key);
			if (set != null && (!skipNegatedOnly || !allStartWithTilde(set)) && anySuffixMatch(set, included, excluded)) {
				return true;
			}
		}
		return wildcardSet != null && keys.contains(WILDCARD) && (!skipNegatedOnly || !allStartWithTilde(wildcardSet))
				? anySuffixMatch(wildcardSet, included, excluded) : false;
	}

	/**
	 * True when the two sets have at least one element in common; an empty set gives false.
	 */
	static boolean sharesAny(HashSet set, HashSet other) {
		for (ByteString item : (HashSet<ByteString>) set) {
			if (other.contains(item)) {
				return true;
			}
		}
		return false;
	}

	static <T extends RuleArrayHolder> boolean anyRuleMatches(ByteString url, T[] rules,
															  HashSet<ByteString> domainSuffixes, HashSet<ByteString> otherSuffixes,
															  boolean firstFlag, int typeMask, boolean secondFlag) {
		for (T rule : rules) {
			if (rule.matches(url, domainSuffixes, otherSuffixes, firstFlag, typeMask, secondFlag)) {
				return true;
			}
		}
		return false;
	}

	static boolean callAnyMatcherMatches(ByteString haystack, PlainRule[] matchers) {
		return anyMatcherMatches(haystack, matchers);
	}

	/**
	 * Index 0 to 2 selects a MatchFlags bit; any other index gives 0, meaning no flag.
	 */
	static int matchFlagForIndex(int index) {
		int flag;
		switch (index) {
			case 0:
				flag = MatchFlags.FIRST;
				break;
			case 1:
				flag = MatchFlags.SECOND;
				break;
			case 2:
				flag = MatchFlags.THIRD;
				break;
			default:
				flag = 0;
				break;
		}
		return flag;
	}

	/**
	 * Reads a "({ ... })" string list and returns null when it is empty.
	 */
	static TypeRuleSet readTypeRuleSet(Tokenizer tokenizer) throws IOException, ParseException2 {
		HashSet<ByteString> set = readStringSet(tokenizer);
		return set.isEmpty() ? null : new TypeRuleSet(set);
	}

	/**
	 * Accepts one trailing comma, as in "({a, b,})". The loop only exits on '}', so advance()
	 * consumes that brace and ')' must follow.
	 */
	private static void readBlock(Tokenizer tokenizer, ValueParser parser) throws IOException, ParseException2 {
		boolean first = true;
		while (!tokenizer.isSymbol('}')) {
			if (first) {
				first = false;
			} else {
				tokenizer.expectSymbol(',');
				if (tokenizer.isSymbol('}')) {
					break;
				}
			}

			parser.parse(tokenizer);
		}

		tokenizer.advance();
		tokenizer.expectSymbol(')');
	}

	/**
	 * Expects "([" and then reads key/value pairs up to "])".
	 */
	private static void readTokenBlock(Tokenizer tokenizer, PropertyHandler handler) throws IOException, ParseException2 {
		tokenizer.expectSymbol('(');
		tokenizer.expectSymbol('[');
		readBracketBlock(tokenizer, handler);
	}

	/**
	 * Stores the inner map under key only when at least one entry was read.
	 */
	static void readNestedRuleMap(HashMap map, ByteString key, Tokenizer tokenizer, RuleMatcherFactory matcherFactory) throws IOException, ParseException2 {
		HashMap nested = new HashMap<>();
		readTokenBlock(tokenizer, new NestedRuleMapHandler(nested, matcherFactory));
		if (!nested.isEmpty()) {
			map.put(key, nested);
		}
	}

	/**
	 * Adds "*" when every entry starts with '~', including when the set is empty. Each entry must
	 * be at least one byte long, since its first byte is read.
	 */
	static void addWildcardIfAllTilde(HashSet<ByteString> strings) {
		for (ByteString s : strings) {
			if (s.bytes[0] != '~') {
				return;
			}
		}
		strings.add(WILDCARD);
	}

	private static void readHostSet(HashSet<ByteString> out, Tokenizer tokenizer) throws IOException, ParseException2 {
		readRuleBody(tokenizer, new HostSetParser(out));
	}

	/**
	 * Non-host mode, so the pieces ending in a dot are included as well.
	 */
	public static void addHostSuffixes(HashSet<ByteString> out, ByteString host) {
		collectDomainSuffixes(out, host, false);
	}

	/**
	 * Takes the first entry of p1 found in set, in HashSet order, so which entry is picked is not
	 * fixed when several qualify. Without one the result is false. If some entry of p2 is also
	 * found, the result is true only when the p1 match is at least as long, e.g. lengths 11 and 11
	 * give true but 11 and 12 give false.
	 */
	static boolean anySuffixMatch(HashSet<ByteString> set, HashSet<ByteString> p1, HashSet<ByteString> p2) {
		ByteString match1 = null;
		for (ByteString option : p1) {
			if (set.contains(option)) {
				match1 = option;
				break;
			}
		}

		if (match1 != null) {
			ByteString match2 = null;
			for (ByteString option : p2) {
				if (set.contains(option)) {
					match2 = option;
					break;
				}
			}

			return match2 == null || match1.bytes.length > (match2.bytes.length - 1);
		}

		return false;
	}

	/**
	 * Stops at the first rule that matches; an empty array gives false.
	 */
	private static boolean anyMatcherMatches(ByteString haystack, PlainRule[] matchers) {
		boolean matched = false;

		for (PlainRule matcher : matchers) {
			if (matcher.matches(haystack)) {
				matched = true;
				break;
			}
		}

		return matched;
	}

	/**
	 * Reads string-to-set pairs and returns null when there are none. Otherwise the "*" set is
	 * kept apart, and every set, the "*" set included, gets "*" added when all its entries start
	 * with '~'.
	 */
	static SuffixRuleSet readSuffixRuleSet(Tokenizer tokenizer) throws IOException, ParseException2 {
		HashMap<ByteString, HashSet<ByteString>> map = new HashMap<>();
		readTokenBlock(tokenizer, new SuffixSetMapHandler(map));
		SuffixRuleSet rule;
		if (map.isEmpty()) {
			rule = null;
		} else {
			HashSet<ByteString> wildcardSet = map.remove(WILDCARD);
			if (wildcardSet != null) {
				addWildcardIfAllTilde(wildcardSet);
			}
			for (HashSet<ByteString> set : map.values()) {
				addWildcardIfAllTilde(set);
			}
			rule = new SuffixRuleSet(map, wildcardSet);
		}
		return rule;
	}

	static RuleMatcherFactory createMatcherFactoryWithKinds() {
		return createMatcherFactory(false);
	}

	/**
	 * Each element is a quoted key, a ':' and a value that the handler consumes. One trailing
	 * comma is allowed, and "])" must close the block.
	 */
	private static void readBracketBlock(Tokenizer tokenizer, PropertyHandler handler) throws IOException, ParseException2 {
		boolean first = true;

		while (!tokenizer.isSymbol(']')) {
			if (first) {
				first = false;
			} else {
				tokenizer.expectSymbol(',');
				if (tokenizer.isSymbol(']')) {
					break;
				}
			}

			ByteString key = tokenizer.consumeString();
			tokenizer.expectSymbol(':');
			handler.handle(key, tokenizer);
		}
		tokenizer.advance();
		tokenizer.expectSymbol(')');
	}

	/**
	 * Unlike addWildcardIfAllTilde, an empty set gives false here, and entries starting with '*'
	 * also count.
	 */
	static boolean allStartWithTilde(HashSet<ByteString> keys) {
		if (keys.isEmpty()) return false;
		for (ByteString key : keys) {
			byte c = key.bytes[0];
			if (c != '*' && c != '~') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds typed rules and returns null when none were read. Because the "*" map is taken out of
	 * nestedRules first, it is processed by its own addWildcardAll call.
	 */
	static UrlRuleSet readUrlRuleSet(Tokenizer tokenizer) throws IOException, ParseException2 {
		HashMap rules = new HashMap<>();
		HashMap nestedRules = new HashMap<>();
		readRules(rules, nestedRules, tokenizer, new TypedRuleFactory());
		UrlRuleSet table;
		if (rules.isEmpty() && nestedRules.isEmpty()) {
			table = null;
		} else {
			HashMap wildcardRules = (HashMap) nestedRules.remove(WILDCARD);
			if (wildcardRules != null) {
				addWildcardAll(wildcardRules);
			}
			addWildcardAll(rules, nestedRules);
			table = new UrlRuleSet(rules, nestedRules, wildcardRules);
		}
		return table;
	}

	/**
	 * Same steps as readUrlRuleSet, but builds path rules with PathRuleFactory.
	 */
	static PathRuleSet readPathRuleSet(Tokenizer tokenizer) throws IOException, ParseException2 {
		HashMap rules = new HashMap<>();
		HashMap nestedRules = new HashMap<>();
		readRules(rules, nestedRules, tokenizer, new PathRuleFactory());
		PathRuleSet table;
		if (rules.isEmpty() && nestedRules.isEmpty()) {
			table = null;
		} else {
			HashMap wildcardRules = (HashMap) nestedRules.remove(WILDCARD);
			if (wildcardRules != null) {
				addWildcardAll(wildcardRules);
			}
			addWildcardAll(rules, nestedRules);
			table = new PathRuleSet(rules, nestedRules, wildcardRules);
		}
		return table;
	}

	/**
	 * Allows one comma before the closing "})".
	 */
	static void readRecordEnd(Tokenizer tokenizer) throws IOException, ParseException2 {
		if (tokenizer.isSymbol(',')) {
			tokenizer.advance();
		}
		tokenizer.expectSymbol('}');
		tokenizer.expectSymbol(')');
	}

	static ByteString readNullableString(Tokenizer tokenizer) throws IOException, ParseException2 {
		return readNullToken(tokenizer) ? null : tokenizer.consumeString();
	}

	static HashSet readNullableStringSet(Tokenizer tokenizer) throws IOException, ParseException2 {
		return readNullToken(tokenizer) ? null : readStringSet(tokenizer);
	}

	/**
	 * A NULL token must carry the number 0 and is consumed; any other number throws. Any other
	 * token is left in place and gives false.
	 */
	static boolean readNullToken(Tokenizer tokenizer) throws IOException, ParseException2 {
		boolean result = false;
		Integer value = tokenizer.tokenType == TokenType.NULL ? tokenizer.numberValue : null;
		if (value != null) {
			if (value != 0) {
				throw new ParseException2("Expected 0 as null");
			}

			tokenizer.advance();
			result = true;
		}
		return result;
	}

	static void readRuleStart(Tokenizer tokenizer) throws IOException, ParseException2 {
		tokenizer.expectSymbol('(');
		tokenizer.expectSymbol('{');
	}

	static HashSet<ByteString> readStringSet(Tokenizer tokenizer) throws IOException, ParseException2 {
		HashSet<ByteString> set = new HashSet<>();
		readHostSet(set, tokenizer);
		return set;
	}

	/**
	 * Advances token by token to the next section header. A '[' that directly follows '(' opens a
	 * block and is consumed here so it is not taken for a header.
	 */
	private static void skipUnknownRule(Tokenizer tokenizer) throws IOException, ParseException2 {
		while (!tokenizer.isEnd()) {
			if (tokenizer.isSymbol('(')) {
				tokenizer.advance();
				if (tokenizer.isSymbol('[')) {
					tokenizer.advance();
				}
			} else {
				if (tokenizer.isSymbol('[')) {
					break;
				}
				tokenizer.advance();
			}
		}
	}

	/**
	 * Consumes one value of any shape: a "([ ])" or "({ })" block read through EMPTY_BUILDER, a
	 * single string, or otherwise a number, whose read fails if the token is not one.
	 */
	static void skipValue(Tokenizer tokenizer) throws IOException, ParseException2 {
		if (tokenizer.isSymbol('(')) {
			tokenizer.advance();
			if (tokenizer.isSymbol('[')) {
				tokenizer.advance();
				readBracketBlock(tokenizer, EMPTY_BUILDER);
			} else {
				tokenizer.expectSymbol('{');
				readBlock(tokenizer, EMPTY_BUILDER);
			}
		} else if (tokenizer.peekString() != null) {
			tokenizer.advance();
		} else {
			tokenizer.consumeNumber();
		}
	}
}
