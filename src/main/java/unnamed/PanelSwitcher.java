/*
 * Shows a top panel once the list is scrolled beyond one tracker height, and hides it again when
 * scrolling comes back. It manages two alternative panels, the main view and a sibling alt view,
 * and shows only the active one. updatePanels picks the active panel from useAltPanel, loads its
 * animations lazily and hides the other panel. Both panels run the same click Runnable.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class PanelSwitcher extends BaseScrollListener implements BoundsChangeListener
{
    private final StartPageScrollTracker scrollTracker;
    private final ViewGroup      altView;
    private final         ViewGroup mainView;
    private               ViewGroup activeView;
    private           Animation     defaultShowAnimation;
    private           Animation     defaultHideAnimation;
    private           Animation     altShowAnimation;
    private           Animation     altHideAnimation;
    private           Animation     showAnimation;
    private           Animation     hideAnimation;

    private boolean visible       = false;
    boolean useAltPanel = false;

    public PanelSwitcher(ViewGroup mainView, Runnable button, StartPageScrollTracker scrollTracker, boolean useAltPanel)
    {
        this.mainView = mainView;
        // mainView must already sit in a parent that contains the alt panel, or this lookup fails.
        altView = (ViewGroup) ((ViewGroup) mainView.getParent()).findViewById(R.id.top_panel_no_app_header);
        this.activeView = this.mainView; // Initial active view
        this.useAltPanel = useAltPanel;
        // Chooses the active panel before the click listeners are attached; visible starts false,
        // so the panel begins hidden.
        updatePanels();
        this.mainView.setOnClickListener(new RunnableClickListener(button));
        altView.setOnClickListener(new AltRunnableClickListener(button));
        this.scrollTracker = scrollTracker;
    }

    private void animateVisibility(boolean show)
    {
        // The visible flag keeps a repeated show or hide from restarting the animation.
        if (show)
        {
            if (!visible)
            {
                activeView.startAnimation(showAnimation);
                activeView.setVisibility(View.VISIBLE);
                visible = true;
            }
        } else
        {
            if (visible)
            {
                activeView.startAnimation(hideAnimation);
                activeView.setVisibility(View.GONE);
                visible = false;
            }
        }
    }

    void updatePanels()
    {
        // The alt panel uses fade animations; the main panel uses show and hide animations with
        // right-to-left variants.
        if (useAltPanel)
        {
            if (altShowAnimation == null)
            {
                altShowAnimation = AnimationUtils.loadAnimation(mainView.getContext(), R.anim.abc_fade_in);
            }
            showAnimation = altShowAnimation;
            if (altHideAnimation == null)
            {
                altHideAnimation = AnimationUtils.loadAnimation(mainView.getContext(), R.anim.abc_fade_out);
            }
            hideAnimation = altHideAnimation;
            mainView.setVisibility(View.GONE);
            activeView = altView;
        } else
        {
            if (defaultShowAnimation == null)
            {
                defaultShowAnimation = ViewAnimations.loadAdaptiveAnimation(mainView.getContext(), R.anim.top_panel_show, R.anim.top_panel_show_rtl);
            }
            showAnimation = defaultShowAnimation;
            if (defaultHideAnimation == null)
            {
                defaultHideAnimation = ViewAnimations.loadAdaptiveAnimation(mainView.getContext(), R.anim.top_panel_hide, R.anim.top_panel_hide_rtl);
            }
            hideAnimation = defaultHideAnimation;
            altView.setVisibility(View.GONE);
            activeView = mainView;
        }

        // Applies the current visible state to the newly active panel, so switching while shown
        // keeps a panel on screen.
        if (visible)
        {
            activeView.setVisibility(View.VISIBLE);
        } else
        {
            activeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBoundsChanged(int offsetX, int offsetY, int oldX, int oldY)
    {
        // Reaching a vertical offset of 0 hides the panel at once, without waiting for the scroll
        // state to change.
        if (offsetY == 0)
        {
            animateVisibility(false);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // newState is ignored and the tracked offset decides. With a height of 800, an offset of
        // 1200 shows the panel and an offset of 800 hides it.
        if (scrollTracker.getScrollY() > scrollTracker.getHeight())
        {
            if (!visible)
            {
                animateVisibility(true);
            }
        } else
        {
            if (visible)
            {
                animateVisibility(false);
            }
        }
    }
}
