package unnamed;

/**
 * What an ad fetch request is built from: the client's device and app parameters and the
 * audience network's bidder token.
 */
final class FetchRequestData {
    final ClientConfig adData;
    final String bidToken;

    FetchRequestData(ClientConfig adData, String bidToken) {
        this.adData = adData;
        this.bidToken = bidToken;
    }
}
