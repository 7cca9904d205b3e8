/*
 * Base fragment that acts as its own back handler. It registers with the context's back handler
 * registry on attach and unregisters on detach. A back press or being hidden dismisses it, which
 * pops the fragment back stack at most once per attach.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class OperaFragment extends Fragment implements BackHandler {
    public boolean dismissed;

    private BackHandlerRegistry backRegistry;
    private OperaViewListener viewListener;

    protected void dismissFragment(boolean smooth) {
        dismissOnce();
    }

    @Override
    public final boolean handleBackPress() {
        // Always consumes the back press. Subclasses change what dismissal does by overriding
        // dismissFragment, since this method is final.
        dismissFragment(true);
        return true;
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    /** Told when the fragment is shown (true) or hidden (false); hiding it closes it. */
    protected void onVisibilityChanged(boolean visible) {
        if (!visible) {
            dismissFragment(true);
        }
    }

    public void dismissOnce() {
        // The flag stops a second pop, and onAttach clears it again.
        if(!dismissed) {
            dismissed = true;
            FragmentManager fm = getFragmentManager();
            // Pops only when the fragment is not already being removed, a manager exists, and the
            // manager's state is not saved, because popping after state is saved is not allowed.
            if (! (isRemoving() || fm == null || fm.isStateSaved())) {
                fm.popBackStack();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dismissed = false;
        if(backRegistry == null) {
            // The registry is looked up once and then reused on later attaches.
            backRegistry = ContainerRegistry.get(getContext());
        }
        backRegistry.register(this);
    }

    @Override
    public void onDestroyView() {
        if(viewListener != null) {
            viewListener = null;
        }
        ViewUtils.hideKeyboard(getActivity().getWindow());
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        backRegistry.unregister(this);
        super.onDetach();
    }
}
