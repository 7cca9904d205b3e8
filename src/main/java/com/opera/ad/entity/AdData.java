package com.opera.ad.entity;

import java.util.List;

/**
 * A facade for ad data returned from ad server.
 */
public class AdData {

  /**
   * Stores every argument as given, with no null checks or copies, so later changes to the passed
   * list show through creatives.
   */
  public AdData(String title, int position, String htmlUrl, List<Creative> creatives, long ttl,
                String slotId, AdSize size) {
    this.title = title;
    this.position = position;
    this.htmlUrl = htmlUrl;
    this.creatives = creatives;
    this.ttl = ttl;
    this.slotId = slotId;
    this.size = size;
  }

  /**
   * Title of ad.
   */
  public String title;

  /**
   * Position of ad.
   */
  public int position;

  /**
   * Url of ad's HTML.
   */
  public String htmlUrl;

  /**
   * Creatives offered for this ad; each one carries its own expiry and per-SSP contents.
   */
  public List<Creative> creatives;

  /**
   * Time to live as given by the caller; this class never reads or checks it.
   */
  public long ttl;

  public String slotId;

  /**
   * Size of advertisement.
   */
  public AdSize size;
}
