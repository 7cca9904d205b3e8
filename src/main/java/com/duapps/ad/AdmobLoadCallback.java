/*
 * Receives the outcome of one Admob native request made by AdmobNativeLoader and starts the next
 * one. sid is the number of requests still owed in the current batch, this one included. After a
 * load or an error it posts MSG_LOAD_AD with sid - 1, and at sid 1 it clears isLoading instead.
 * Clicks are reported as an event and forwarded to the loader's listener.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.stats.ToolStatsCore;

import org.json.JSONStringer;

/**
 * Admob广告加载回调
 */
final class AdmobLoadCallback implements LoadCallback {

    final AdmobNativeLoader loader;
    final int sid;

    /**
     * 构造方法
     */
    AdmobLoadCallback(AdmobNativeLoader loader, int sid) {
        this.loader = loader;
        this.sid = sid;
    }

    @Override
    public final void onClick() {
        Context context = loader.context;
        int placementId = loader.placementId;
        String itemType = loader.extraInfo;
        int net = AppUtils.getNetworkState(context);
        // The click event is reported only when getNetworkState returns 1 or more; the listener
        // below is called either way.
        if (1 <= net) {
            ToolStatsCore manager = ToolStatsCore.getInstance(context);
            try {
                JSONStringer content = new JSONStringer().object().key("key")
                        .value("tctc") // 事件类型固定：广告点击
                        .key("sid").value(placementId) // 上报广告位ID，便于追踪广告来源
                        .key("ts")
                        .value(System.currentTimeMillis()); // 上报时间戳
                if (!TextUtils.isEmpty(itemType)) { // 上报itype信息
                    content.key("itype").value(itemType);
                }
                content.endObject();
                manager.reportEvent("admob", content.toString(), 0);
            } catch (Exception e) {
            }
        }

        if (loader.adListener != null) {
            loader.adListener.onAdClick();
        }
    }

    @Override
    public final void onError(int i) {
        StatsReportHelper.reportLoadResult(loader.context, loader.placementId, i,
                (SystemClock.elapsedRealtime() - loader.lastRequestTime));
        // Example: a batch of 3 chains callbacks with sid 3, 2 and 1; each finished request posts
        // the next one, and the callback with sid 1 ends loading.
        if (sid > 1) {
            loader.handler.obtainMessage(AdmobNativeLoader.MSG_LOAD_AD, sid - 1, 0).sendToTarget();
        } else {
            loader.isLoading = false;
            // An error code of 200 ends the batch without marking the loader exhausted.
            if (200 != i) {
                loader.exhausted = true;
            }
        }

        // onAdError is sent only while loader.isReady is false, so errors that arrive after that
        // point do not reach the listener.
        if (!loader.isReady && loader.adListener != null) {
            loader.adListener.onAdError(loader, new AdError(i, "No details msg from Admob"));
        }
    }

    @Override
    public final void onLoaded() {
        // A successful load is reported with code 200 and the milliseconds since the loader last
        // started a request.
        StatsReportHelper.reportLoadResult(loader.context, loader.placementId, 200,
                (SystemClock.elapsedRealtime() - loader.lastRequestTime));
        if (sid > 1) {
            loader.handler.obtainMessage(AdmobNativeLoader.MSG_LOAD_AD, sid - 1, 0).sendToTarget();
        } else {
            loader.isLoading = false;
        }
    }
}
