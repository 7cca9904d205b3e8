/*
 * Fragment that inflates a shared sheet container and fills its stub with the layout passed to
 * newInstance. It shows the resulting BaseBottomSheet once its view exists. The CloseListener
 * given at setup hears when the sheet has finished closing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.opera.android.R;
import com.opera.android.sheet.SheetWrapper;

public class SheetFragment extends OperaFragment {

    private SheetCallbacks callbacks;
    private CloseListener closeListener;
    protected BaseBottomSheet sheetView;

    /**
     * Only the layout id goes into the arguments bundle; callbacks and closeListener are plain
     * fields set here.
     */
    protected static void setup(SheetFragment fragment, int layoutRes, SheetCallbacks callbacks, CloseListener closeListener) {
        Bundle arguments = new Bundle();
        arguments.putInt("layout", layoutRes);
        fragment.setArguments(arguments);

        fragment.callbacks = callbacks;
        fragment.closeListener = closeListener;

    }

    static SheetFragment newInstance(int layoutRes, SheetCallbacks callbacks, CloseListener closeListener) {
        SheetFragment sheetFragment = new SheetFragment();
        SheetFragment.setup(sheetFragment, layoutRes, callbacks, closeListener);
        return sheetFragment;
    }

    final void dismissSheet() {
        sheetView.hideSheet();
    }

    /**
     * Back and dismiss requests hide the sheet, which closes the fragment when it is gone.
     */
    @Override
    public final void dismissFragment(boolean smooth) {
        sheetView.hideSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SheetWrapper contentView = (SheetWrapper) inflater.inflate(R.layout.sheet, container, false);

        int layoutRes = getArguments().getInt("layout");
        ViewStub stub = contentView.findViewById(R.id.sheet_stub);
        stub.setLayoutResource(layoutRes);
        // The stub's layout must have a BaseBottomSheet root, and its dimmer is attached here,
        // before show in onViewCreated needs it.
        sheetView = (BaseBottomSheet) stub.inflate();
        sheetView.attachDimmer(contentView.dimmer);

        return contentView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The callbacks see the sheet before show starts its open animation.
        callbacks.onSheetCreated(sheetView);
        sheetView.show(closeListener);
    }
}
