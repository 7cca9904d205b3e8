package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Base fragment class.
 * <p>
 * Inflates its layout through a {@link ViewBuilder} and posts events when
 * its view is created and destroyed.
 */
public abstract class BaseFragment extends OperaFragment implements View.OnClickListener {

    protected final ActionBarItem controller;

    protected final DisposableBag transitionHelper =
            new DisposableBag();
    protected final ViewBuilder binder;
    protected ViewGroup container;
    protected View rootView;

    protected BaseFragment() {
        // Action id 0 is passed through to setAction unchanged.
        this(0);
    }

    protected BaseFragment(int actionId) {
        this(
                R.layout.base_fragment,
                actionId);
    }

    protected BaseFragment(int layoutId, int actionId) {
        this(layoutId, actionId, (byte) 0);
    }

    /**
     * The unused byte only gives this constructor a signature distinct from the public (int, int)
     * one.
     */
    private BaseFragment(int layoutId, int actionId, byte ignored) {
        binder = ViewBuilder.of(layoutId);
        binder.setAction(actionId, this);
        // controller is the same object as binder.builder, which onDestroyView unbinds.
        controller = binder.builder;
    }

    /**
     * Posts an event that opens the given fragment.
     */
    protected static void sendEvent(OperaFragment fragment) {
        FragmentTransitionBuilder builder = FragmentTransition.forContentHost(fragment);

        builder.enterAnim = TransitionAnimations.OPEN;
        builder.exitAnim = 4099;

        EventBus.post(builder.build());
    }

    /**
     * Sets the title of the action bar item from a resource.
     */
    protected final void showMessageRes(int msgId) {
        controller.setTitle(msgId);
    }

    /**
     * Sets the title of the action bar item.
     */
    protected final void showMessage(String message) {
        controller.setTitle(message);
    }

    /**
     * Sets the visibility of the action bar item's title view.
     */
    protected final void setVisibility2(int visibility) {
        controller.getTitleView()
                .setVisibility(visibility);
    }

    /**
     * Takes the fragment off the back stack at once, without the back handling of dismissFragment.
     */
    public void close() {
        dismissOnce();
    }

    /**
     * Dismisses the fragment when the back button is clicked.
     */
    public void onClick(View v) {
        // rootView is null after onDestroyView, so clicks arriving then are ignored.
        if (rootView != null && v.getId() == R.id.ic_back) {
            dismissFragment(false);
        }
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return transitionHelper.startAnimation(getActivity(),
                rootView, super.onCreateAnimation(transit, enter, nextAnim), transit, enter, nextAnim);
    }

    /**
     * Inflates the layout and looks up the custom view container.
     */
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        rootView = binder.inflate(inflater, container);
        // container is null if the layout has no custom_view_container.
        this.container =
                (ViewGroup) rootView.findViewById(R.id.custom_view_container);

        // Posted after the view is inflated, carrying the concrete subclass from getClass().
        EventBus.post(new HandlerClassHolder(getClass()));
        return rootView;
    }

    /**
     * Releases the bound views.
     */
    public void onDestroyView() {
        // Posted before the binder's views are released.
        EventBus.post(new TargetClassHolder(getClass()));
        // Cleared before the builder unbinds its views and before rootView is dropped.
        binder.view = null;
        if (binder.builder != null) {
            binder.builder.unbindViews();
        }
        rootView = null;
        super.onDestroyView();
    }
}
