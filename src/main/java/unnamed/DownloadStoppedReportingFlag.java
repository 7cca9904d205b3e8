/*
 * Declares the "DownloadStoppedReporting" flag with the boolean false; FeatureFlags keeps it as
 * downloadStoppedReporting and in its registry list.
 */
package unnamed;

public final class DownloadStoppedReportingFlag extends AbstractTitledItem {

    DownloadStoppedReportingFlag() {
        super("DownloadStoppedReporting",
                "Download stopped reporting",
                "Enable reporting of download stopped to socorro, not being used at the moment but we might take it up in the future.",
                false);
    }
}
