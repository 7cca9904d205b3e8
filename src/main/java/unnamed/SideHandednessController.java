/*
 * Drives the left- and right-handed side layouts. The constructor finds the time bar and the
 * volume and rewind views under the controls root, then applies the initial direction. attach
 * wires the player into the time bar (a click toggles play and pause, and ScrubListener handles
 * scrubbing), into the player listener, the volume gesture controller and the swipe seek view, and
 * turns off the standard controller. detach undoes each of those before the base class clears the
 * player. The helper classes reach back into the shared fields player, listener, visibilityToggle,
 * timeBar, layout, scrubbing and progressUpdater.
 */
package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.SwipeFrameLayout;
import com.opera.android.mediaplayer.OneHandedManipulator;
import com.opera.android.mediaplayer.exo.CircularTimeBar;
import com.opera.android.mediaplayer.exo.SwipeSeekView;
import com.opera.android.mediaplayer.exo.SwipeSeekView$1;

import java.util.Collections;
import java.util.List;

/**
 One-handed media controls manager that handle various gestures on a side of screen
 @see SwipeFrameLayout
 */
final
class SideHandednessController extends HandednessController {
    /**
     * The same instance is added in attach and removed in detach, so it must stay the same object.
     */
    private final PlayerStateListener playerListener =
            new PlayerStateListener(this, (byte) 0);
    /**
     * PlayerStateListener schedules it, and detach cancels any pending run through
     * layout.removeCallbacks.
     */
    final ProgressUpdater progressUpdater =
            new ProgressUpdater(this, (byte) 0);
    final LayoutDirectionFrameLayout layout;
    private final SwipeFrameLayout swipeLayout;
    final CircularTimeBar timeBar;
    /**
     * True while a scrub or swipe seek is in progress; ProgressUpdater skips its refreshes
     * meanwhile.
     */
    boolean scrubbing;
    /**
     * Non-null only between attach and detach.
     */
    private SwipeSeekView seekView;
    private final GestureController oneHandedViews;
    /** The volume that the one-handed volume views show and follow. */
    private final SeekGestureHandler volumeSource;

    public SideHandednessController(PlayerHost playerCallbacks,
                                    SeekGestureHandler seekControls,
                                    LayoutDirectionFrameLayout controlsRoot,
                                    SwipeFrameLayout swipeSeekerRoot,
                                    ExoLayoutMode defaultHandedness) {
        swipeLayout = swipeSeekerRoot;
        layout = controlsRoot;
        // The casts here and below assume the ids resolve to those view types; any other type
        // throws ClassCastException during construction.
        timeBar = (CircularTimeBar) controlsRoot.findViewById(R.id.exo_progress);
        volumeSource = seekControls;
        oneHandedViews = new GestureController(playerCallbacks,
                (OneHandedManipulator) controlsRoot.findViewById(R.id.exo_volume),
                seekControls,
                (OneHandedManipulator) controlsRoot.findViewById(R.id.exo_rw_container),
                controlsRoot.findViewById(R.id.exo_rewind)
        );

        // For modes other than left- or right-handed, applyHandedness returns and the layout keeps
        // its current direction.
        applyHandedness(defaultHandedness);
    }

    /**
     * Updates the timebar with fresh player data
     */
    final void updateTimeBar() {
        // Needs a non-null player, so it is valid only between attach and detach.
        timeBar.position = player.getCurrentPosition();
        timeBar.setDuration(player.getDuration());
        timeBar.setBufferedPosition(player.getBufferedPosition());
    }


    private void applyHandedness(ExoLayoutMode playbackControlsMode) {
        final int leftOrRight;
        final int handednessIcon;
        switch(playbackControlsMode) {
            case LeftHanded:
                // Left-handed sets direction mode 1 and shows the switch_to_right icon;
                // right-handed sets 0 and shows switch_to_left.
                leftOrRight = 1;
                handednessIcon = R.drawable.switch_to_right;
                break;
            case RightHanded:
                leftOrRight = 0;
                handednessIcon = R.drawable.switch_to_left;
                break;
            default:
                return;
        }
        layout.getDirectionHelper().setMode(leftOrRight);
        layout.findViewById(R.id.toggle_handedness).setBackgroundResource(handednessIcon);
    }

    @Override
    public final
    void detach(SimpleExoPlayerView owner) {
        // Kept in a local because the field is cleared below while the view is still being reset.
        SwipeSeekView seekView = this.seekView;
        seekView.setVisibility(View.GONE);
        seekView.centerControls.setOnClickListener(null);
        seekView.centerControls = null;
        owner.setUseController(true);
        seekView.swipeLayout.setSwipeCallback(null);
        seekView.swipeLayout = null;
        seekView.timeBarViews = null;
        seekView.seekCallback = null;
        this.seekView = null;
        player.removeListener(playerListener);
        // Cancels a pending progress run and resets the flag, so a later schedule can post again.
        if(progressUpdater.scheduled) {
            progressUpdater.scheduled = false;
            layout.removeCallbacks(progressUpdater);
        }

        timeBar.scrubListener = null;
        timeBar.clickListener = null;

        // Stops volume updates to the gesture views before their listener is dropped.
        volumeSource.setListener(null);
        oneHandedViews.listener = null;
        scrubbing = false;
        // The base detach runs last because removeListener above still needs player, and the base
        // detach sets it to null.
        super.detach(owner);
    }

    @Override
    public final
    void attach(SimpleExoPlayerView owner, OneHandedListener notificationTarget) {
        // The base attach runs first so that player, listener and visibilityToggle are set before
        // anything below uses them.
        super.attach(owner, notificationTarget);
        oneHandedViews.listener = notificationTarget;
        // Seeds the volume views with the current volume before subscribing them to changes.
        oneHandedViews.onVolumeChanged(volumeSource.getVolume());
        volumeSource.setListener(oneHandedViews);

        // Applies the current play state now (icon, loading state, progress scheduling) rather
        // than waiting for the first callback.
        playerListener.onPlayerStateChanged(player.getPlayWhenReady(), player.getPlaybackState());

        if(player.getCurrentPosition() >= 0) // valid playback position
            updateTimeBar();

        timeBar.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Guards against player having been cleared by detach.
                if(player != null)
                    player.setPlayWhenReady(!player.getPlayWhenReady());
            }
        };
        timeBar.scrubListener = new ScrubListener(this, (byte) 0);
        // The listener is added only after the current state has been applied by hand above.
        player.addListener(playerListener);

        this.seekView =
                (SwipeSeekView) swipeLayout.findViewById(R.id.seek_display);
        SwipeSeekView seekView = this.seekView;
        SeekCallbacks seekCallbacks = new SeekCallbacks(this, (byte) 0);
        View centerControls = owner.findViewById(R.id.exo_center_controls);
        List<View> timeBarViews = Collections.<View>singletonList(timeBar);
        seekView.seekCallback = seekCallbacks;
        // Paired with owner.setUseController(true) in detach.
        owner.setUseController(false);
        seekView.centerControls = centerControls;
        seekView.centerControls.setOnClickListener(new SwipeSeekView$1(seekView, owner));
        seekView.timeBarViews = timeBarViews;
        seekView.swipeLayout = swipeLayout;
        // Swipe touches now go to a handler built around the seek view; detach clears this
        // callback.
        seekView.swipeLayout.setSwipeCallback(new SwipeSeekTouchHandler(seekView, (byte) 0));
    }

    @Override
    public final boolean appliesTo(ExoLayoutMode mode) {
        // Accepting a mode also applies it to the layout, so a call with a side mode switches the
        // direction and the toggle icon.
        switch(mode) {
            case LeftHanded:
            case RightHanded:
                applyHandedness(mode);
                return true;
            default:
                return false;
        }
    }
}
