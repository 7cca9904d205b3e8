/*
 * Produces the referral string the app reports, as stored query text or reshaped, and extracts
 * single utm parameters from it. resolveReferrer tries sources in a fixed order: branding, an OEM
 * user id, the stored install referrer, then a distribution referrer that is built and stored on
 * first use. getReferrer selects by ReferrerType between that resolved value, its decoded
 * short-name form and the raw install referrer; getReferrerParam parses one UtmParam out of
 * whichever was selected.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.settings.SettingsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public final class ReferrerUtils {
    
    private static String resolveReferrer() {
        String referrer = BrandingInfo.getReferrer();
        
        // Each source is consulted only when every earlier one gave null or empty, so a branding
        // referrer hides all others; the distribution source comes last because it builds a value
        // when nothing is stored.
        if (TextUtils.isEmpty(referrer)) {
            referrer = getOemReferrer();
            
            if (TextUtils.isEmpty(referrer)) {
                referrer = getInstallReferrer();
                
                if (TextUtils.isEmpty(referrer)) {
                    referrer = getDistReferrer();
                }
            }
        }
        
        return referrer;
    }
    
    public static String getReferrer(final int type) {
        String referrer = null;
        // A type matching none of the cases returns null.
        switch (type) {
            case ReferrerType.RESOLVED:
                AppContext.getContext();
                referrer = resolveReferrer();
                break;
                
            case ReferrerType.UTM:
                referrer = getUtmReferrer(AppContext.getContext());
                break;
                
            case ReferrerType.INSTALL:
                referrer = getInstallReferrer();
                break;
        }
        return referrer;
    }
    
    /**
     * Returns the decoded referrer with the utm parameter names replaced
     * by their short forms.
     */
    private static String getUtmReferrer(Context context) {
        final String referrer = resolveReferrer();
        String parts = "";

        try {
            // The referrer is decoded first so encoded names are matched too; e.g.
            // "utm_source%3Dx" becomes "utm_source=x" and then "utmcsr=x". An encoding failure
            // returns "".
            parts = URLDecoder.decode(referrer, "UTF-8");
            parts = parts.replace("utm_source", "utmcsr")
                .replace("utm_campaign", "utmccn")
                .replace("utm_medium", "utmcmd")
                .replace("utm_term", "utmctr")
                .replace("utm_content", "utmcct");
        } catch (UnsupportedEncodingException usee) { }
        
        return parts;
    }
    
    /**
     * @param which
     * @param referral
     * @return null if there is no referrer or it doesn't contain 'which'
     */
    public static String getReferrerParam(final UtmParam which, final int referral) {
        String referrer = getReferrer(referral);
        if (!TextUtils.isEmpty(referrer)) {
            return extractParam(which, referrer);
        }
        
        return null;
    }
    
    private static String extractParam(final UtmParam param, final String referrer) {
        String resultParam;
        
        try {
            // The decoded referrer is placed after a dummy host and "?" so that Uri reads it as a
            // query string, from which the parameter named by param.paramName is looked up.
            resultParam = UrlUtils.getQueryParameterOrNull(Uri.parse(
                    "fake.org/?" + URLDecoder.decode(referrer, "UTF-8")), param.paramName);
        } catch (UnsupportedOperationException ex) {
            resultParam = null;
        } catch (UnsupportedEncodingException ex) {
            resultParam = null;
        }
        
        return resultParam;
    }
    
    private static String getInstallReferrer() {
        // An empty or missing stored value is skipped by resolveReferrer in favour of the
        // distribution referrer.
        final String referrer = AppInitializer.getSettingsManager().getString("install_referrer");
        return referrer;
    }
    
    /**
     * Returns the stored distribution referrer, creating and storing it first if needed.
     *
     * @return "" if the referrer could not be encoded.
     */
    private static String getDistReferrer() {
        String referrer;
        
        try {
            referrer = AppInitializer.getSettingsManager().getString("dist_install_referrer");
            // Built only when nothing is stored, then saved so later calls return the same string;
            // the medium is "aso", "ose" or "tp" from two DistributionInfo checks in order, and
            // the URL-encoded provider is the source.
            if (TextUtils.isEmpty(referrer)) {
                referrer = "utm_medium=" + (DistributionInfo.isGooglePlay() ? "aso" : DistributionInfo.isOpera() ? "ose" : "tp") +
                        "&utm_source=" + URLEncoder.encode(DistributionInfo.getProvider(), "UTF-8");
                
                final SettingsManager settingsManager = AppInitializer.getSettingsManager();
                if (referrer != null)
                    settingsManager.setString("dist_install_referrer", referrer);
            }
        } catch (UnsupportedEncodingException ex) {
            // An encoding failure yields "" without storing anything, so the next call tries to
            // build the referrer again.
            referrer = "";
        }
        
        return referrer;
    }
    
    private static String getOemReferrer() {
        final String oemUserId = BrowserData.getUserId();
        // Without a user id there is no OEM referrer; with one, e.g. "a b", the result is
        // "utm_medium=oem&utm_source=a+b".
        if (!TextUtils.isEmpty(oemUserId)) {
            try {
                return "utm_medium=oem&utm_source=" + URLEncoder.encode(oemUserId, "UTF-8");
            } catch (UnsupportedEncodingException use) {
                return null;
            }
        }
        
        return null;
    }
}
