package unnamed;

/**
 * One partner favorite in the table sent to the push server: its channel, partner id and
 * checksum.
 */
final class PartnerEntry {
    final int type;
    final int id;
    final int value;

    PartnerEntry(int channel, int partnerId, int checksum) {
        this.type = channel;
        this.id = partnerId;
        this.value = checksum;
    }
}
