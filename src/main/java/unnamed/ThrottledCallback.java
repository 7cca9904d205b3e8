/*
 * Handles the ad network reply for a ThrottledAdRequester in the same way as OneShotCallback. It
 * also records whether the reply filled, so the next request waits the matching backoff.
 */
package unnamed;

import android.text.TextUtils;

final class ThrottledCallback implements ValueConsumer {
    private final ThrottledAdRequester owner;
    private final ItemBatchListener callback;

    ThrottledCallback(ThrottledAdRequester owner, ItemBatchListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void accept(Object result) {
        ThrottledAdRequester owner = this.owner;
        ItemBatchListener callback = this.callback;
        String jsonText = (String) result;
        if (jsonText == null) {
            callback.onResult(false, "Server error", false);
            owner.hasFilled = false;
        } else if (TextUtils.isEmpty(jsonText)) {
            callback.onResult(true, "No fill", true);
            owner.hasFilled = false;
        } else {
            try {
                // Set before parsing, so it is already true while onItemsReady runs; a parse error
                // resets it to false.
                owner.hasFilled = true;
                // sdkSource serves as the content key.
                callback.onItemsReady(AdResponseParser.parseResponse(owner.adUnit, owner.adUnit.sdkSource, jsonText));
            } catch (Exception e) {
                owner.hasFilled = false;
                callback.onResult(false, e.getMessage(), false);
            }
        }
    }
}
