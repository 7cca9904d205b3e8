/*
 * Rewrites the query parameters of a url according to decoded rule strings. getExgUrl records an
 * ExgRule for the url and picks the rules, taken either from its argument or from the stored
 * token. applyRules then walks the JSON array of rules until one rule's regex matches, and
 * applyExchangeRule appends, replaces or deletes parameters for that rule. Results are kept on the
 * url's ExgRule: matched, hostname, params, paramName, paramType and modified. The advertising id
 * is fetched in the background when the singleton is created, and the placeholders that need it
 * read it from gaid.
 */
package com.duapps.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

import unnamed.ExceptionHandler;

/**
 * 按规则修改 url 参数的工具
 */
public class ExgUrlManager {

    /**
     * 单例
     */
    private static ExgUrlManager instance;
    /**
     * 日志标签
     */
    private static final String TAG = ExgUrlManager.class.getSimpleName();
    /**
     * 待处理的url列表
     */
    private LinkedHashMap<String, ExgRule> entries = new LinkedHashMap<String, ExgRule>();
    /**
     * GAID
     */
    volatile String gaid;
    /**
     * context
     */
    Context context;

    /**
     * 当前处理的 url
     */
    private String url;

    /**
     * The advertising ID is fetched on a background thread because AdvertisingIdHelper throws when
     * called on the main thread. Until that task finishes, gaid stays null, so rules that use it
     * set an empty value.
     */
    private ExgUrlManager(Context context) {
        this.context = context;
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // gaid is volatile, so the value written on the executor thread is seen by the
                // thread that later runs the rules.
                ExgUrlManager.this.gaid = AdvertisingIdHelper
                        .getAdvertisingId(ExgUrlManager.this.context);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private String applyExchangeRule(String url, String str) {

        try {
            // A rule has the form regex@field=value@field=value; without an @ it holds no edits
            // and the url is returned unchanged.
            if (TextUtils.isEmpty(str) || !str.contains("@")) {
                return url;
            }
            String[] split = str.split("@");
            if (split != null && split.length > 0) {
                // regex hostname
                String regex = split[0];
                // get ExgRule instance
                ExgRule entry = getEntry(this.url);
                if (entry == null) {
                    return url;
                }
                // url is regex matched hostname
                boolean matches = url.matches(regex);
                // applyRules reads this flag after each rule and stops at the first rule that
                // matched.
                entry.matched = matches;
                if (BuildConfig.DEBUG) {
                    logd("isMatchUrl:" + entry.matched);
                }
                if (matches) {
                    // get exgRule by url
                    ExgRule exgRule = entries.get(url);
                    // params is rebuilt on each match, so it lists only the names seen in this
                    // pass.
                    if (exgRule.params != null && exgRule.params.size() > 0) {
                        exgRule.params.clear();
                    }
                    exgRule.hostname = regex;
                    if (BuildConfig.DEBUG) {
                        logd("exg_hostname:" + exgRule.hostname);
                        logd("split[0]:" + split[0]);
                        logd("split[1]:" + split[1]);
                    }
                    // 修改前的 url
                    String originalUrl = url;
                    // Index 0 holds the regex, so edits start at 1; parts without = are skipped.
                    for (int i = 1; i < split.length; i++) {
                        String arg = split[i];

                        if (BuildConfig.DEBUG) {
                            logd("str:" + arg + ",i:" + i
                                    + ",split.length:" + split.length);
                        }

                        if (arg.contains("=")) {
                            // split by "="
                            String[] arg_field = arg.split("=");
                            String field = arg_field[0];
                            // 获取要设置的 value
                            String value = "";
                            if (arg_field.length > 1) {
                                value = arg_field[1];
                            }
                            // The url is parsed again for each edit, so later edits see what
                            // earlier edits in the same rule did.
                            Uri parse = Uri.parse(url);
                            String oldFieldValue = parse.getQueryParameter(field);
                            Set<String> queryParameterNames = parse
                                    .getQueryParameterNames();

                            // Names are added again on every edit, so params can hold duplicates;
                            // hasKey only tests membership.
                            for (String k : queryParameterNames) {
                                exgRule.params.add(k);
                            }

                            String newFieldValue = "";
                            // With an empty field or value, newFieldValue stays empty, and the
                            // field is appended or replaced with no value.
                            if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(field)) {
                                entry = getEntry(this.url);
                                if (entry != null) {
                                    // The gaid placeholders always record paramName and paramType,
                                    // while the aid ones record them only if nothing is recorded
                                    // yet, so a gaid edit wins over an aid edit. Example:
                                    // @a={aid}@g={gaid_md5} leaves paramName g_md5 and paramType
                                    // gaid.
                                    if (value.equals("{gaid}")) {
                                        newFieldValue = TextUtils.isEmpty(gaid) ? "" : gaid;
                                        entry.paramName = field;
                                        entry.paramType = "gaid";
                                    } else if (value.equals("{aid}")) {
                                        newFieldValue = CodecUtils.getAid(context);
                                        if (TextUtils.isEmpty(entry.paramName)) {
                                            entry.paramName = field;
                                            entry.paramType = "anid";
                                        }
                                    } else if (value.equals("{gaid_md5}")) {
                                        newFieldValue = TextUtils.isEmpty(gaid) ? "" : CodecUtils.md5(gaid);
                                        entry.paramName = field + "_md5";
                                        entry.paramType = "gaid";
                                    } else if (value.equals("{gaid_sha1}")) {
                                        newFieldValue = TextUtils.isEmpty(gaid) ? "" : CodecUtils.sha1(gaid);
                                        entry.paramType = "gaid";
                                        entry.paramName = field + "_sha1";
                                    } else if (value.equals("{aid_md5}")) {
                                        newFieldValue = CodecUtils.md5(CodecUtils.getAid(context));
                                        if (TextUtils.isEmpty(entry.paramName)) {
                                            entry.paramName = field + "_md5";
                                            entry.paramType = "anid";
                                        }
                                    } else if (value.equals("{aid_sha1}")) {
                                        newFieldValue = CodecUtils.sha1(CodecUtils.getAid(context));
                                        if (TextUtils.isEmpty(entry.paramName)) {
                                            entry.paramName = field + "_sha1";
                                            entry.paramType = "anid";
                                        }
                                    } else if (value.equals("{null}")) {
                                        // "{null}" marks the parameter for removal, and the delete
                                        // step below strips "&field=delete" or "?field=delete".
                                        newFieldValue = "delete";
                                    } else {
                                        // Any other value is used as written; a literal value of
                                        // delete is then removed by the delete step, just like
                                        // {null}.
                                        newFieldValue = value;
                                    }
                                }
                            }
                            if (BuildConfig.DEBUG) {
                                logd("isHasKey:"
                                        + hasKey(field, exgRule.params));
                            }
                            // append to url end
                            if (TextUtils.isEmpty(oldFieldValue)
                                    && !hasKey(field, exgRule.params)) {
                                url += (url.contains("?") ? "&" : "?") + field + "=" + newFieldValue;
                                entry = getEntry(this.url);
                                if (entry != null) {
                                    entry.modified = true;
                                }
                                // replace any location
                            } else if (!TextUtils.isEmpty(url)
                                    && (!TextUtils.isEmpty(newFieldValue) || !TextUtils
                                            .isEmpty(field))) {
                                // The field is looked up only right after "?" or "&", so a longer
                                // name such as "xid=" does not match when field is "id".
                                int fieldIndex = url.indexOf("?" + field + "=");
                                if (fieldIndex == -1) {
                                    fieldIndex = url.indexOf("&" + field + "=");
                                }
                                // Example: in /x?id=1&b=2 with value 9, ?id= is found at 2,
                                // fieldIndex becomes 3, the prefix /x? gets id=9, and the tail
                                // from the next & gives /x?id=9&b=2. If neither search finds the
                                // field, the url is left as it is.
                                if (fieldIndex != -1) {
                                    fieldIndex++;
                                    StringBuilder sb = new StringBuilder();
                                    // begin string --> field
                                    sb.append(url.substring(0, fieldIndex)).append(field + "=")
                                            .append(newFieldValue);
                                    // When the field is the last parameter no & follows, so
                                    // everything after the field is dropped and only the prefix
                                    // plus the new pair remain.
                                    int indexOf = url.indexOf("&", fieldIndex);
                                    // end string
                                    if (indexOf != -1) {
                                        sb.append(url.substring(indexOf));
                                        entry = getEntry(this.url);
                                        if (entry != null) {
                                            // modified field
                                            entry.modified = true;

                                        }

                                    }
                                    url = sb.toString();
                                }
                            }
                            // delete field
                            if (!TextUtils.isEmpty(newFieldValue)
                                    && "delete".equals(newFieldValue)) {
                                // Example: /x?a=delete&b=2 becomes /x?b=2, and /x?b=2&a=delete
                                // becomes /x?b=2. A {null} field that was absent is first appended
                                // and then removed here, so the url ends as it was.
                                String fieldStr = "&" + field + "=delete";
                                String firstStr = "?" + field + "=delete";
                                if (url.contains(fieldStr) || url.contains(firstStr)) {
                                    // Order matters: a leading ?field=delete& must become ? before
                                    // the bare ?field=delete is removed, or the next parameter
                                    // would lose its ?.
                                    String replace = url.replace(fieldStr, "")
                                            .replace(firstStr + "&", "?").replace(firstStr, "");
                                    url = replace;
                                    entry = getEntry(this.url);
                                    if (entry != null) {
                                        entry.modified = true;
                                    }
                                }
                            }

                            // originalUrl is taken before the first edit, so this shows whether
                            // any edit in this rule has changed the url so far.
                            exgRule.modified = !(originalUrl.equals(url));
                            if (BuildConfig.DEBUG) {
                                logd("isUrlModify:"
                                        + exgRule.modified);
                            }

                        }

                    }

                }

            }
        } catch (Exception e) {
            // Any exception, such as a bad regex or an opaque url that Uri cannot query, ends the
            // rule, and the url is returned with the edits made so far.
            if (BuildConfig.DEBUG) {
                logd("getGaidUrl exception:"
                        + e.getMessage());
            }

        }

        return url;
    }

    /**
     * Returns null for a url that putEntry never recorded. Both getEntry and putEntry lock the
     * instance.
     */
    private synchronized ExgRule getEntry(String url) {
        ExgRule entry;
        if (entries != null && entries.containsKey(url)) {
            entry = entries.get(url);
            return entry;
        } else {
            return null;
        }

    }

    public static ExgUrlManager getInstance(Context context) {
        // The first context given is kept for the life of the singleton; later calls return the
        // same instance whatever context they pass.
        if (instance == null) {
            synchronized (ExgUrlManager.class) {
                if (instance == null) {
                    instance = new ExgUrlManager(context);
                }
            }
        }
        return instance;

    }

    /**
     * An existing record is kept, so flags and paramName from earlier calls on the same url carry
     * over; getExgUrl builds the rule so that exgRule.url equals url.
     */
    private synchronized void putEntry(String url, ExgRule exgRule) {
        // url没有才进行放入
        if (!entries.containsKey(url)) {
            entries.put(exgRule.url, exgRule);
        }

    }

    /**
     * Returns false for an empty key or an empty list, and true on the first equal entry.
     */
    private static boolean hasKey(String key, List<String> datas) {
        boolean isHas = false;
        if (TextUtils.isEmpty(key)) {
            return isHas;
        }
        if (datas.size() > 0) {
            for (String data : datas) {
                if (key.equals(data)) {

                    logd("key:" + key + ",dataKey:" + data);
                    isHas = true;
                    break;
                }

            }
        }
        return isHas;
    }

    /**
     * The check here covers every caller; callers that also check DEBUG avoid building the message
     * in release builds.
     */
    private static void logd(String msg) {
        if (BuildConfig.DEBUG)
            Log.d("gpurl", TAG
                    + ">>"
                    + msg);
    }

     /**
      * clearRule must be a JSON array of strings. The first rule whose regex matches is applied
      * and the rest are skipped. Example: with [r1, r2] where only r2 matches, r1 changes nothing
      * and the url is returned with r2's edits.
      */
     private String applyRules(String url, String clearRule) {
     try {
         JSONArray jsonArray = new JSONArray(clearRule);
         if (BuildConfig.DEBUG) {
             logd(jsonArray.length()
                     + "长度");
         }
         for (int i = 0; i < jsonArray.length(); i++) {

             if (BuildConfig.DEBUG) {
                 logd("jsonArray.length():" + jsonArray.length()
                         + ",i:" + i);
             }

             // 解析具体的规则
             String ruleStr = (String) jsonArray.get(i);

             url = applyExchangeRule(url, ruleStr);

             // 记录是否是有效的data
             ExgRule entry2 = getEntry(this.url);
             boolean isMatchUrl = entry2.matched;

             if (isMatchUrl) {
                 break;
             }

         }
     } catch (Exception e) {
         // JSON or rule errors are logged, and the url as it stands is returned.
         ExceptionHandler.handle(e);
         DxLogger.logError(TAG, "解析失败:" + e.getMessage());
     }
     return url;
 }

    /**
     * rules: 规则
     *
     * @param url
     * @param rules
     */
    public final String getExgUrl(String url, String rules) {
        try {
            if (!TextUtils.isEmpty(url)) {

                // this.url must be set before the rules run, because the getEntry lookups in
                // applyRules and applyExchangeRule use it rather than their url argument.
                this.url = url;

                ArrayList<String> arrayList = new ArrayList<String>();
                // The new record starts with empty strings and an empty params list; putEntry
                // drops it if the url was seen before.
                ExgRule exgRule = new ExgRule("", "", "", arrayList,
                        url);
                putEntry(url, exgRule);
                String clearRule;
                // Without explicit rules the stored token is decoded instead; when there is no
                // token either, the url is returned unchanged.
                if (TextUtils.isEmpty(rules)) {
                    String exg_token = AppUtils.getExgToken(context);
                    if (TextUtils.isEmpty(exg_token)) {
                        return url;
                    }
                    // 解码
                    clearRule = CodecUtils.decode(exg_token);
                } else {

                    clearRule = CodecUtils.decodeRules(rules);
                }
                // An empty result from decoding skips rule processing.
                if (!TextUtils.isEmpty(clearRule)) {
                    url = applyRules(url, clearRule);
                }
            }
        } catch (Exception e) {

            // url is reassigned only from applyRules, which catches its own errors, so an error
            // here returns the url as given.
            if (BuildConfig.DEBUG) {
                logd("getExgUrl exception:"
                        + e.getMessage());
            }
        }

        return url;

    }
}
