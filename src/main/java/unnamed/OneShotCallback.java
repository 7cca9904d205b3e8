/*
 * Turns the ad network's raw reply for a OneShotAdRequester into a batch result. A null reply is
 * reported as a server error and an empty one as no fill. Anything else is parsed; a parse error
 * is passed back as a failure carrying the exception message.
 */
package unnamed;

import android.text.TextUtils;

final class OneShotCallback implements ValueConsumer {
    private final OneShotAdRequester owner;
    private final ItemBatchListener callback;

    OneShotCallback(OneShotAdRequester owner, ItemBatchListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        OneShotAdRequester owner = this.owner;
        ItemBatchListener callback = this.callback;
        String jsonText = (String) result;
        // Null is checked before isEmpty, so a missing reply and an empty one are reported
        // differently.
        if (jsonText == null) {
            callback.onResult(false, "Server error", false);
        } else if (TextUtils.isEmpty(jsonText)) {
            callback.onResult(true, "No fill", true);
        } else {
            try {
                // The placement serves as the provider config, and its accessId as the content
                // key.
                callback.onItemsReady(AdResponseParser.parseResponse(owner.adUnit, owner.adUnit.accessId, jsonText));
            } catch (Exception e) {
                callback.onResult(false, e.getMessage(), false);
            }
        }
    }
}
