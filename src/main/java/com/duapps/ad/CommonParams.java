/*
 * Builds the query parameters sent with ad requests. Device and app values are collected once into
 * a static list under the class lock. Each call copies that list and appends per-call values such
 * as operator, advertising id, locale, network type, launch source and language, skipping the
 * optional ones when they are empty. AdvertisingIdHelper throws on the main thread, so buildParams
 * must be called from a background thread.
 */
package com.duapps.ad;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.base.DuAdNetwork;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 广告请求－公共参数准备器
 */
public final class CommonParams {
    private final static List<NameValuePair> params = new ArrayList<NameValuePair>();
    private static boolean paramsInitialized = false;

    private CommonParams() {
    }

    /**
     * 构建通用参数
     *
     * @param context
     * @param launchSource
     * @param includePackage
     * @return
     */
    public static List<NameValuePair> buildParams(Context context, String launchSource, boolean includePackage) {
        // The flag and the list share the class lock, so two first calls cannot both fill params
        // and duplicate every entry.
        synchronized (CommonParams.class) {
            if (!paramsInitialized) { // 没有初始化则初始化参数
                // 屏幕高度
                params.add(new BasicNameValuePair("h", DeviceInfo.getScreenHeight(context)));
                // 屏幕宽度
                params.add(new BasicNameValuePair("w", DeviceInfo.getScreenWidth(context)));
                // 设备型号
                params.add(new BasicNameValuePair("model", DeviceInfo.getModel()));
                // 设备品牌
                params.add(new BasicNameValuePair("vendor", DeviceInfo.getVendor()));
                // OS SDK版本号
                params.add(new BasicNameValuePair("sdk", DeviceInfo.getSdkVersion()));
                // 屏幕DPI
                params.add(new BasicNameValuePair("dpi", DeviceInfo.getDpi(context)));
                // 广告SDK
                params.add(new BasicNameValuePair("sv", SdkInfo.version));

                // IMPORTANT: 修改sdk版本时别忘了同时修改这个版本
                params.add(new BasicNameValuePair("svn", "HW-1.2.2"));
                // 所在app包名
                params.add(new BasicNameValuePair("pkg",
                        DeviceInfo.getPackageName(context)));
                // app的版本号
                String versionCode = String.valueOf(DeviceInfo.getVersionCode(context));

                params.add(new BasicNameValuePair("v", versionCode));

                // app的版本名称
                params.add(new BasicNameValuePair("vn", DeviceInfo
                        .getVersionName(context)));
                // The flag is set only after all eleven entries are added, and those values come
                // from the context of the first caller alone.
                paramsInitialized = true;
            }
        }

        // Copying keeps the per-call additions below out of the shared cache.
        List<NameValuePair> co = new ArrayList<NameValuePair>(params);

        // 运营商名称
        String operator = DeviceInfo.getOperator(context);
        if (!TextUtils.isEmpty(operator)) {
            co.add(new BasicNameValuePair("op", operator));
        }

        // android 广告ID 重要参数
        String advertisingId = AdvertisingIdHelper.getAdvertisingId(context);
        if (!TextUtils.isEmpty(advertisingId)) {
            String id = CodecUtils.encode(advertisingId);
            // The id goes through CodecUtils.encode and gets the RSB_ prefix; goid is left out
            // when no id is found.
            co.add(new BasicNameValuePair("goid", "RSB_" + id));
        }

        // 语言区域
        co.add(new BasicNameValuePair("locale", DeviceInfo.getLocale(context)));

        // 当前网络类型
        co.add(new BasicNameValuePair("ntt", DeviceInfo.getNetworkType(context)));

        // loading原因
        co.add(new BasicNameValuePair("ls", launchSource));

        // 用户关联id
        String aid = CodecUtils.getAid(context);
        if (!TextUtils.isEmpty(aid)) {
            co.add(new BasicNameValuePair("aid", aid));
        }

        // pk is added only when includePackage is true.
        if (includePackage) {
            co.add(new BasicNameValuePair("pk", AppUtils.getPkg(context)));
        }

        // 语言
        String lc = DuAdNetwork.getLanguageCode();
        if (!TextUtils.isEmpty(lc)) {
            co.add(new BasicNameValuePair("lc", lc));
        }
        return co;
    }
}
