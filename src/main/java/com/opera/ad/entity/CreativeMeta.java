package com.opera.ad.entity;

import com.opera.ad.CreativeType;

/**
 * Plain holder of display fields for one creative; every value is kept exactly as passed, and
 * strings may be null.
 */
public class CreativeMeta {

  public CreativeMeta(CreativeType type, String title, String subtitle, String imageUrl,
                      String iconUrl, boolean ctaButtonVisible, String buttonText, String htmlContent) {
    this.type = type;
    this.title = title;
    this.subtitle = subtitle;
    this.imageUrl = imageUrl;
    this.iconUrl = iconUrl;
    this.ctaButtonVisible = ctaButtonVisible;
    this.buttonText = buttonText;
    this.htmlContent = htmlContent;
  }

  /**
   * Type of this creative.
   */
  public CreativeType type;

  /**
   * Title of the ad
   */
  public String title;

  /**
   * Subtitle of the ad
   */
  public String subtitle;

  /**
   * Url of ad image.
   */
  public String imageUrl;

  /**
   * Url of ad app icon.
   */
  public String iconUrl;

  /**
   * Whether this ad is video.
   */
  public boolean ctaButtonVisible;

  /**
   * Text of action button like 'Download', 'Visit' etc.
   */
  public String buttonText;

  /**
   * Ad htmlContent.
   */
  public String htmlContent;

}
