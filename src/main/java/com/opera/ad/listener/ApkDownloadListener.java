package com.opera.ad.listener;

/**
 * Hook that lets the host app take over APK downloads started by DOWNLOAD click ads.
 */
public interface ApkDownloadListener {

  /**
   * If the listener downloads the apk, return true.
   * Otherwise, return false and NativeAdView will try to download the apk with default flow.
   * @param url the full download url.
   */
  public boolean downloadApk(String url);
}
