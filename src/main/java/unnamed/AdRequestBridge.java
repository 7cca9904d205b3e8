/*
 * Routes ad config requests to AdRequestManager and answers from a stored config when one exists.
 */
package unnamed;

final class AdRequestBridge implements AdRequestHandler {


    private final AdRequestManager requester;

    AdRequestBridge(AdRequestManager requester) {
        this.requester = requester;
    }

    @Override
    public final void requestAd(AdSlot2 slot, String placement, String tag, ValueConsumer callback) {


        AdRequestManager requestMgr = requester;


        AdRequestKey requestKey = new AdRequestKey(slot, placement, tag);


        AdResponse response = requestMgr.getConfig(requestKey);


        if (response != null) {


            if (callback != null) {
                callback.accept(response);
            }


            // With the stored response already delivered, the request still goes out but without
            // the callback, so the caller is answered only once.
            requestMgr.requestConfig(slot, placement, tag, null);
        } else {


            requestMgr.requestConfig(slot, placement, tag, callback);
        }
    }
}
