/*
 * Stores a wand rule for the url, the three strings and the field map when the positive button is
 * pressed; any other button discards them.
 */
package unnamed;

import java.util.Map;

final class PageWandSaveDialogListener implements DialogResultListener {

    final PageView owner;
    final String url;
    final String fieldA;
    final String fieldB;
    final String fieldC;
    final Map fields;

    PageWandSaveDialogListener(PageView owner, String url, String fieldA, String fieldB,
                String fieldC, Map fields) {
        this.owner = owner;
        this.url = url;
        this.fieldA = fieldA;
        this.fieldB = fieldB;
        this.fieldC = fieldC;
        this.fields = fields;
    }

    @Override
    public void onResult(int which) {
        if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
            // The two trailing flags are fixed at true and false for every rule saved this way.
            WandStore.storeRule(url, fieldA, fieldB, fieldC, fields, true, false);
        }
    }
}
