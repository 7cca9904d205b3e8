package unnamed;

import android.view.View;

/**
 * The sheet offered on a long press on an editable field of a compressed page: its paste button
 * pastes the clipboard's text into the field at the pressed point.
 */
public final class SelectionPopup extends SheetHolder {

    public SelectionPopup(final PageView page, final int x, final int y) {
        super(R.layout.obml_paste_sheet, new SheetCallbacks() {
            @Override
            public final void onSheetCreated(final BaseBottomSheet sheet) {
                View paste = sheet.findViewById(R.id.obml_paste_button);
                if (paste != null) {
                    paste.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            page.pasteAt(x, y);
                            sheet.dismiss();
                        }
                    });
                }
            }

            @Override
            public final void onDismiss() {
            }
        });
    }
}
