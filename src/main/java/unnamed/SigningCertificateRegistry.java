/*
 * Builds a map from certificate text, with whitespace stripped, to the clients registered with
 * that certificate; it reads the map once at construction from an XML resource. The parser walks
 * every event up to the end of the document. Each signing_certificate element's name, package and
 * release attributes, together with its text, become an AllowedClient. Clients that share one
 * certificate are grouped under a single key.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Manages allowed clients whose package signing certificates are
 * registered in the allowed media browser callers XML resource.
 */

public final class SigningCertificateRegistry {

    public final Map<String, ArrayList<AllowedClient>> signingCertificates;

    /**
     * Constructor for creating a reference to the signing certificates of allowed clients.
     * @param  applicationContext application context to use
     */
    public SigningCertificateRegistry(Context applicationContext) {
        Resources resources = applicationContext.getResources();
        signingCertificates =
                parseCertificates(resources.getXml(R.xml.allowed_media_browser_callers));
    }

    private static Map<String, ArrayList<AllowedClient>> parseCertificates(
            XmlResourceParser xmlParser) {
        Map<String, ArrayList<AllowedClient>> certificates = new HashMap<>();
        try {
            int eventType = xmlParser.next();
            String name;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    name = xmlParser.getName();
                    if (name.equals("signing_certificate")) {
                        String callerName = xmlParser.getAttributeValue(null, "name");
                        String packageName = xmlParser.getAttributeValue(null, "package");
                        // The release attribute defaults to false when it is absent.
                        boolean isRelease = xmlParser.getAttributeBooleanValue(null, "release", false);
                        // nextText reads the element's text and moves past its end tag. Removing
                        // whitespace lets a certificate that is split across lines match the same
                        // key as an unbroken one.
                        String certificate = xmlParser.nextText().replaceAll("\\s|\\n", "");
                        AllowedClient item = new AllowedClient(callerName, packageName, isRelease, certificate);
                        // A repeated certificate appends to the existing list instead of replacing
                        // it; for example, two elements with the same text give one key with a
                        // two-item list.
                        ArrayList<AllowedClient> callers = certificates.get(certificate);
                        if (callers == null) {
                            callers = new ArrayList<>();
                            certificates.put(certificate, callers);
                        }
                        callers.add(item);
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException | IOException ignored) {
        }
        // A parse or read failure ends the loop early, so the map holds only the entries read
        // before the error, possibly none.
        return certificates;
    }
}
