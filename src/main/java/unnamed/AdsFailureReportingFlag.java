/*
 * Declares "AdsFailureReporting", constructed with the boolean true; FeatureFlags keeps it both as
 * a field and in its list.
 */
package unnamed;

public final class AdsFailureReportingFlag extends AbstractTitledItem {
    AdsFailureReportingFlag() {
        super("AdsFailureReporting",
                "Report ads failure reason",
                "Hidden under feature flag to firstly ensure we will not blow OSP with too much traffic",
                true);
    }
}
