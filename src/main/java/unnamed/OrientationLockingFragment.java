/*
 * Base fragment that sets the host activity's requested orientation from two flags: whether the
 * player is playing and whether the fragment is started. Playback leaves rotation unspecified. A
 * started fragment that is not playing is forced to portrait, and a stopped one gets back the
 * orientation the activity had requested at attach time. It also posts attach and detach events on
 * the EventBus and calls release on an optional Releasable when its view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public abstract class OrientationLockingFragment extends OperaFragment implements PlayerListener
{
	private boolean started;
	public Releasable releasable;
	private boolean orientationLocked;
	private int savedOrientation;
	protected final DisposableBag disposables;

	public OrientationLockingFragment()
	{
		savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
		disposables = new DisposableBag();
		disposables.enable();
	}

	private void applyOrientation()
	{
		if (orientationLocked)
		{
			// Lets the player rotate freely while playing.
			setOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else
		{
			if (started)
            {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else
            {
                // Restores the value captured in onAttach, or UNSPECIFIED if there was no activity
                // at that moment.
                setOrientation(savedOrientation);
            }
		}
	}

	private void setOrientation(int orientation)
	{
		Activity activity = getActivity();
		if (activity != null)
		{
			activity.setRequestedOrientation(orientation);
		}
	}

	@Override
	public void onPlayingChanged(int view, boolean isPlaying)
	{
		orientationLocked = isPlaying;
		applyOrientation();
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		Activity activity = getActivity();
		if (activity != null)
		{
			// Captured before this fragment changes anything, so onStop can hand the activity back
			// its own setting.
			savedOrientation = activity.getRequestedOrientation();
		}
		EventBus.post(new FragmentAttachEvent(true, this));
	}

	@Override
	public void onDestroyView()
	{
		if (releasable != null)
		{
			releasable.release();
		}
		super.onDestroyView();
	}

	@Override
	public void onDetach()
	{
		EventBus.post(new FragmentAttachEvent(false, this));
		super.onDetach();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		started = true;
		applyOrientation();
	}

	@Override
	public void onStop()
	{
		// Cleared before applyOrientation so that a stopped fragment that is not playing restores
		// savedOrientation instead of staying in portrait.
		started = false;
		applyOrientation();
		super.onStop();
	}

}
