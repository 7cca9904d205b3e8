package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * attach and detach are final. player is set before onAttached runs and cleared only after
 * onDetached returns, so both hooks can use it.
 */
public abstract class AttachableView extends RelativeLayout implements PlayerAttachable {

    public AttachableView(Context context) {
        super(context);
    }

    /**
     * The byte value is never read; it only selects this constructor, which fills the parent.
     */
    public AttachableView(Context context, byte disabled) {
        super(context, null, 0);
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void onAttached() {}

    /** The other name of the attach hook that overlays override; runs right after onAttached. */
    protected void onAttach() {}

    @Override
    public final void attach(Player player) {
        this.player = player;
        onAttached();
        onAttach();
    }

    public void onDetached() {}

    /** The other name of the detach hook; runs right after onDetached. */
    protected void onDetach() {}

    @Override
    public final void detach(Player player) {
        onDetached();
        onDetach();
        this.player = null;
    }

    protected Player player;

}
