/*
 * Hooks for a sheet's creation and dismissal; noOp is the default that ignores both.
 */
package unnamed;

public interface SheetCallbacks {
    SheetCallbacks noOp = new SheetCallbacks() {
        @Override
        public final void onDismiss() {
        }

        @Override
        public final void onSheetCreated(BaseBottomSheet sheetView) {
        }
    };

    void onSheetCreated(BaseBottomSheet sheetView);

    void onDismiss();
}
