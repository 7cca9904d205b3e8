/*
 * Loads Admob native ads on a background HandlerThread and keeps them in pendingAds until they are
 * polled. onVisibilityChanged posts message 0, which works out how many ads are missing (adCount
 * minus countValidAds) and posts MSG_LOAD_AD with that count. Each MSG_LOAD_AD starts one AdLoader
 * request, and its AdmobLoadCallback posts the next request with a count one lower. The install
 * and content listeners append loaded holders to pendingAds, and getAd removes the first valid
 * one. isLoading keeps a second batch from starting while one is running.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Admob广告加载器
 */
public class AdmobNativeLoader extends BaseAdLoader implements
        Handler.Callback {

    /**
     * 加载广告
     */
    static final int MSG_LOAD_AD = 0x02;
    /**
     * 日志标签
     */
    static final String TAG = AdmobNativeLoader.class.getSimpleName();
    /**
     * 等待操作的广告列表
     */
    final List<NativeAdHolder> pendingAds = Collections
            .synchronizedList(new LinkedList<NativeAdHolder>());
    /**
     * 要请求的广告个数
     */
    private int adCount;
    /**
     * 请求的Admob广告位Id
     */
    private String adUnitId;
    /**
     * 执行请求任务线程的Handler
     */
    Handler handler;
    /**
     * Admob广告请求配置
     */
    private NativeAdOptions.Builder requestOptions;
    /**
     * 上次请求的时间,用于通知加载失败时间统计
     */
    long lastRequestTime;

    public AdmobNativeLoader(Context context, int placementId,
                             long startTime, int adCount, String adUnitId, String itemType) {
        super(context, placementId, startTime, itemType);
        // 要加载的广告个数
        this.adCount = adCount;
        // admob的广告位Id
        this.adUnitId = adUnitId;

        // 构建admob配置
        requestOptions = new NativeAdOptions.Builder();
        requestOptions.returnUrlsForImages = true;
        requestOptions.adChoicesPlacement = 2;

        // 创建运行加载任务线程的handler
        HandlerThread handlerThread = new HandlerThread("adnative",
                Process.THREAD_PRIORITY_BACKGROUND);
        // The thread is started before the Handler is built because getLooper returns null for a
        // thread that was never started; every loading message then runs on this thread.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * 获取广告数据
     */
    private NativeAd pollAd() {
        NativeAdHolder remove = null;

        // The lock is held across size, remove and isValid so that the listeners, which add under
        // the same lock, cannot change the list mid-scan.
        synchronized (pendingAds) {
            // Null or invalid holders at the head are dropped for good. Example: [stale, valid,
            // valid] returns the first valid holder and leaves one in the list.
            while (pendingAds.size() > 0) {
                remove = pendingAds.remove(0);
                // If the list empties on an invalid holder, null is returned.
                if (null != remove && remove.isValid()) {
                    break; // 从头开始获取未使用的广告
                }
                remove = null;
            }
        }

        // Every poll reports OK or FAIL, polls on an empty list included.
        StatsReportHelper.reportFetchResult(context, null == remove ? "FAIL" : "OK",
                placementId);
        return remove;
    }

    @Override
    public final int getAdCount() {
        return adCount;
    }

    @Override
    public final Object getAd() {
        return pollAd();
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        // Loading starts only when CodecUtils.isEnabled returns true; otherwise only the
        // superclass handling runs.
        if (CodecUtils.isEnabled(context)) {
            active = true;
            handler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * 消息处理
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 0:
                // 去掉多余的加载消息
                handler.removeMessages(0);
                // Queued duplicates are removed first, so a burst of visibility events yields one
                // check; a check that arrives while a batch is running is dropped rather than
                // queued.
                if (isLoading)
                    return true;

                isLoading = true;

                // Example: adCount 5 with 2 valid ads gives requestCount 3; with 5 or more valid
                // ads nothing is requested and isLoading is reset.
                int requestCount = adCount - countValidAds();
                if (requestCount > 0) {
                    handler.obtainMessage(MSG_LOAD_AD, requestCount, 0)
                            .sendToTarget();
                } else {
                    isLoading = false;
                }
                break;

            case MSG_LOAD_AD:
                // arg1 is the number of requests left in the batch; 0 or less ends the batch.
                if (msg.arg1 > 0) {
                    NativeAdHolder adHolder = new NativeAdHolder(context,
                            placementId, extraInfo);
                    // The callback carries arg1 so that, when this request finishes, it knows how
                    // many more requests to post.
                    adHolder.callback = new AdmobLoadCallback(this, msg.arg1);

                    AdLoader.Builder builder = new AdLoader.Builder(context,
                            adUnitId);

                    // app安装类型
                    builder.forAppInstallAd(new AppInstallAdListener(this, adHolder));
                    // 内容类型
                    builder.forContentAd(new ContentAdListener(this, adHolder));

                    // Both format listeners share one holder, so whichever format loads fills the
                    // same holder.
                    AdLoader adLoader = builder.withAdListener(adHolder)
                            .withNativeAdOptions(requestOptions.build()).build();

                    if (null != adLoader) {
                        isLoading = true;
                        adLoader.loadAd(new AdRequest.Builder().build());
                        // AdmobLoadCallback subtracts this time to report how long the load took.
                        lastRequestTime = SystemClock.elapsedRealtime();
                    }
                } else {
                    isLoading = false;
                }
                break;

            default:
                // Unknown codes return false, so Handler still runs its own handleMessage for
                // them.
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public final int countValidAds() {
        int result = 0;

        // Counting also prunes null and invalid holders, so this call shrinks pendingAds as a side
        // effect.
        synchronized (pendingAds) {
            Iterator<NativeAdHolder> iter = pendingAds.iterator();
            while (iter.hasNext()) {
                NativeAdHolder holder = iter.next();
                if (null != holder && holder.isValid()) {
                    ++result;
                } else {
                    iter.remove();
                }
            }
        }

        return result;
    }

}
