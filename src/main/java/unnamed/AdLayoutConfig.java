package unnamed;

/**
 * The layouts (and the themes they are inflated in) of one ad card style. A layout id of 0 means
 * the style has no layout for that kind of card; the factory then shows a placeholder.
 * Large layouts come before the small ones in each group, as in the constructor.
 */
public final class AdLayoutConfig {
    public final int largeVariant;
    public final int mediumVariant;
    public final int smallVariant;

    public final int adMobAppInstallLargeLayout;
    public final int adMobContentMediumLayout;
    public final int adMobAppInstallSmallLayout;
    public final int adMobContentSmallLayout;

    public final int sizedLargeLayout;
    public final int sizedMediumLayout;
    public final int sizedSmallLayout;
    /** The styles configure no full-size layout, so full-size items show the placeholder. */
    public final int sizedFullLayout = 0;

    public final int nativeLargeLayout;
    public final int nativeSmallLayout;

    public final int mintegralLargeLayout;
    public final int mintegralSmallLayout;

    public final int yandexAppInstallLargeLayout;
    public final int yandexContentMediumLayout;
    public final int yandexAppInstallSmallLayout;
    public final int yandexContentSmallLayout;

    public final int myTargetLargeLayout;
    public final int myTargetSmallLayout;

    public final int partnerLargeLayout;
    public final int partnerSmallLayout;

    public final int sponsoredLargeLayout;
    public final int sponsoredSmallLayout;

    public AdLayoutConfig(int largeVariant, int mediumVariant, int smallVariant,
            int adMobAppInstallLargeLayout, int adMobContentMediumLayout,
            int adMobAppInstallSmallLayout, int adMobContentSmallLayout,
            int sizedLargeLayout, int sizedMediumLayout, int sizedSmallLayout,
            int nativeLargeLayout, int nativeSmallLayout,
            int mintegralLargeLayout, int mintegralSmallLayout,
            int yandexAppInstallLargeLayout, int yandexContentMediumLayout,
            int yandexAppInstallSmallLayout, int yandexContentSmallLayout,
            int myTargetLargeLayout, int myTargetSmallLayout,
            int partnerLargeLayout, int partnerSmallLayout,
            int sponsoredLargeLayout, int sponsoredSmallLayout) {
        this.largeVariant = largeVariant;
        this.mediumVariant = mediumVariant;
        this.smallVariant = smallVariant;
        this.adMobAppInstallLargeLayout = adMobAppInstallLargeLayout;
        this.adMobContentMediumLayout = adMobContentMediumLayout;
        this.adMobAppInstallSmallLayout = adMobAppInstallSmallLayout;
        this.adMobContentSmallLayout = adMobContentSmallLayout;
        this.sizedLargeLayout = sizedLargeLayout;
        this.sizedMediumLayout = sizedMediumLayout;
        this.sizedSmallLayout = sizedSmallLayout;
        this.nativeLargeLayout = nativeLargeLayout;
        this.nativeSmallLayout = nativeSmallLayout;
        this.mintegralLargeLayout = mintegralLargeLayout;
        this.mintegralSmallLayout = mintegralSmallLayout;
        this.yandexAppInstallLargeLayout = yandexAppInstallLargeLayout;
        this.yandexContentMediumLayout = yandexContentMediumLayout;
        this.yandexAppInstallSmallLayout = yandexAppInstallSmallLayout;
        this.yandexContentSmallLayout = yandexContentSmallLayout;
        this.myTargetLargeLayout = myTargetLargeLayout;
        this.myTargetSmallLayout = myTargetSmallLayout;
        this.partnerLargeLayout = partnerLargeLayout;
        this.partnerSmallLayout = partnerSmallLayout;
        this.sponsoredLargeLayout = sponsoredLargeLayout;
        this.sponsoredSmallLayout = sponsoredSmallLayout;
    }
}
