package com.opera.ad.entity;

import com.opera.ad.AdOperationType;

import java.util.List;

/**
 * Ad tracker like for impression report and click report.
 */
public class AdTracker {

  /**
   * Keeps the URL list as passed; callers that later change the list also change this tracker.
   */
  public AdTracker(AdOperationType type, List<String> urls) {
    this.type = type;
    this.urls = urls;
  }

  /**
   * Operation this tracker reports; NativeAdView sends Click trackers on click and Impression
   * trackers on impression.
   */
  public AdOperationType type;

  /**
   * List of tracker urls.
   */
  public List<String> urls;
}
