/*
 * Holds one ad tracking event and converts it to and from a single text line for storage.
 * EventQueue saves events with toString and reloads them with parse, which also reads two older
 * line layouts. send passes the fields to AdEventTracker.sendEvent and raises the attempts counter
 * that EventQueueResultCallback uses to cap retries.
 */
package unnamed;

import android.text.TextUtils;

import java.net.CookieManager;
import java.util.Arrays;

final class AdEvent {

    final String originalPid;
    final String accessId;
    final String actionUnit;
    final String deliveryId;
    final String adPid;
    final String spaceName;
    final double ecpmInUsd;
    final double ecpmModifierInUsd;
    /**
     * Count of sends started for this event. send raises it before the request is queued, and
     * toString writes it out, so retries still count after a reload.
     */
    int attempts;

    /**
     * Impression form: deliveryId is the delivery time as a decimal string, so 1700 becomes
     * "1700". Both pids are empty, and the space name comes from the placement.
     */
    AdEvent(String accessId, long deliveryTime, AdSpace placement, String actionUnit,
            double ecpmInUsd, double ecpmModifierInUsd) {
        this("", accessId, actionUnit, Long.toString(deliveryTime), "", placement.spaceName,
                ecpmInUsd, ecpmModifierInUsd, 0);
    }

    /**
     * Click and legacy form: the space name is empty and both eCPM values are zero, so sendEvent
     * leaves out the spaceName and eCPM parameters.
     */
    AdEvent(String originalPid, String accessId, String actionUnit, String deliveryId, String adPid, int attempts) {
        this(originalPid, accessId, actionUnit, deliveryId, adPid, "", 0.0, 0.0, attempts);
    }

    private AdEvent(String originalPid, String accessId, String actionUnit, String deliveryId, String adPid,
            String spaceName, double ecpmInUsd, double ecpmModifierInUsd, int attempts) {
        this.originalPid = originalPid;
        this.accessId = accessId;
        this.actionUnit = actionUnit;
        this.deliveryId = deliveryId;
        this.adPid = adPid;
        this.spaceName = spaceName;
        this.ecpmInUsd = ecpmInUsd;
        this.ecpmModifierInUsd = ecpmModifierInUsd;
        this.attempts = attempts;
    }

    // Parses a line written by toString(); the prefix before ':' is the storage format version.
    static AdEvent parse(String line) {
        int format = 0;
        // A line with no ':' has no version and gives null, as does a line that starts with ':'.
        int indexOf = line.indexOf(":");
        String version;
        if (indexOf > 0) {
            version = line.substring(0, indexOf);
        } else {
            version = null;
        }
        AdEvent event;
        if (version == null) {
            event = null;
        } else {
            // Columns are separated by tabs, so no field may contain a tab or a newline.
            String[] parts = TextUtils.split(line.substring(version.length() + 1), "\t");
            event = null;
            // If a count or eCPM is not a number, or there are too few columns, the exception
            // comes before event is assigned, so null is returned rather than a partial event.
            try {
                // Version "2", which toString writes, selects format 0 with nine columns. "1"
                // selects format 1 with six columns. "0" selects format 2 with five columns, where
                // adPid is absent and set to "Unknown". Any other version gives null.
                switch (version) {
                    case "0":
                        format = 2;
                        break;
                    case "1":
                        format = 1;
                        break;
                    case "2":
                        break;
                    default:
                        format = -1;
                        break;
                }
                switch (format) {
                    case 0:
                        {
                            double ecpm = Double.parseDouble(parts[6]);
                            double ecpmModifier = Double.parseDouble(parts[7]);
                            int count = Integer.parseInt(parts[8]);
                            event = new AdEvent(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], ecpm,
                                    ecpmModifier, count);
                            break;
                        }
                    case 1:
                        {
                            int count = Integer.parseInt(parts[5]);
                            event = new AdEvent(parts[0], parts[1], parts[2], parts[3], parts[4], count);
                            break;
                        }
                    case 2:
                        {
                            int count = Integer.parseInt(parts[4]);
                            event = new AdEvent(parts[0], parts[1], parts[2], parts[3], "Unknown", count);
                            break;
                        }
                    default:
                        event = null;
                        break;
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {}
        }
        return event;
    }

    /**
     * The queue passes its stored values by position as operaId, country, language and product.
     * The outcome reaches callback wrapped in an EventResult that names this event.
     */
    final void send(CookieManager manager, String url, String operaId, ValueConsumer<EventResult> callback,
            String country, String language, String product) {
        attempts++;
        AdEventTracker.sendEvent(manager, url, originalPid, adPid, accessId, actionUnit, deliveryId, spaceName,
                ecpmInUsd, ecpmModifierInUsd, operaId, country, language, product,
                new EventResultCallback(this, callback));
    }

    /**
     * Compares every field except attempts, as hashCode does, so EventQueue.events.remove finds an
     * event whatever its retry count.
     */
    @Override
    public final boolean equals(Object o) {
        boolean equal = false;
        if (this == o) {
            equal = true;
        } else if (o != null && getClass() == o.getClass()) {
            AdEvent other = (AdEvent) o;
            if (originalPid.equals(other.originalPid) && accessId.equals(other.accessId)
                    && actionUnit.equals(other.actionUnit) && adPid.equals(other.adPid)
                    && spaceName.equals(other.spaceName)
                    && ecpmInUsd == other.ecpmInUsd && ecpmModifierInUsd == other.ecpmModifierInUsd) {
                equal = deliveryId.equals(other.deliveryId);
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{originalPid, accessId, actionUnit, deliveryId, adPid, spaceName,
                Double.valueOf(ecpmInUsd), Double.valueOf(ecpmModifierInUsd)});
    }

    /**
     * Writes "2:" and then nine tab-separated columns, in the order parse reads them for format 0.
     * Double.toString output parses back to the same value.
     */
    @Override
    public final String toString() {
        return "2:" + TextUtils.join("\t",
                new Object[]{originalPid, accessId, actionUnit, deliveryId, adPid, spaceName,
                        Double.valueOf(ecpmInUsd), Double.valueOf(ecpmModifierInUsd), Integer.valueOf(attempts)});
    }
}
