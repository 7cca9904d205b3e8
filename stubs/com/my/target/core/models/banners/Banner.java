// Stand-in for the myTarget ad SDK's banner model (the SDK is not served by any registry): the
// texts, images, rating and cards of one ad as the ad server describes it.
package com.my.target.core.models.banners;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;
import java.util.List;

public class Banner {
    private String id;
    private String title;
    private String description;
    private String ctaText;
    private String disclaimer;
    private String ageRestrictions;
    private String category;
    private String subCategory;
    private String domain;
    private String advertisingLabel;
    private String navigationType;
    private float rating;
    private int votes;
    private ImageData image;
    private ImageData icon;
    private Object videoBanner;
    private final List<AdConfig> nativeAdCards = new ArrayList<>();

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getCtaText() { return ctaText; }
    public void setCtaText(String ctaText) { this.ctaText = ctaText; }
    public String getDisclaimer() { return disclaimer; }
    public void setDisclaimer(String disclaimer) { this.disclaimer = disclaimer; }
    public String getAgeRestrictions() { return ageRestrictions; }
    public void setAgeRestrictions(String ageRestrictions) { this.ageRestrictions = ageRestrictions; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSubCategory() { return subCategory; }
    public void setSubCategory(String subCategory) { this.subCategory = subCategory; }
    public String getDomain() { return domain; }
    public void setDomain(String domain) { this.domain = domain; }
    public String getAdvertisingLabel() { return advertisingLabel; }
    public void setAdvertisingLabel(String advertisingLabel) { this.advertisingLabel = advertisingLabel; }
    public String getNavigationType() { return navigationType; }
    public void setNavigationType(String navigationType) { this.navigationType = navigationType; }
    public float getRating() { return rating; }
    public void setRating(float rating) { this.rating = rating; }
    public int getVotes() { return votes; }
    public void setVotes(int votes) { this.votes = votes; }
    public ImageData getImage() { return image; }
    public void setImage(ImageData image) { this.image = image; }
    public ImageData getIcon() { return icon; }
    public void setIcon(ImageData icon) { this.icon = icon; }
    public Object getVideoBanner() { return videoBanner; }
    public void setVideoBanner(Object videoBanner) { this.videoBanner = videoBanner; }
    public List<AdConfig> getNativeAdCards() { return nativeAdCards; }
}
