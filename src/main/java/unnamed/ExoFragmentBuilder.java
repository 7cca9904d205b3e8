/*
 * Fluent PlayerControls wrapper that writes a seek position and callbacks straight into the
 * fragment's package-level fields before the fragment is shown. Each setter returns this so calls
 * chain, and reset changes nothing. isActive shows the fragment and always reports true.
 */
package unnamed;

public final class ExoFragmentBuilder implements PlayerControls {
    private final ExoPlayerFragment fragment;

    public ExoFragmentBuilder(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final PlayerControls reset() {
        return this;
    }

    @Override
    public final PlayerControls seek(long position) {
        fragment.seekPosition = position;
        return this;
    }

    @Override
    public final PlayerControls setItemListener(PlaybackItemListener listener) {
        fragment.completionCallback = listener;
        return this;
    }

    @Override
    public final PlayerControls setResultCallback(ResultCallback callback) {
        fragment.playbackListener = callback;
        return this;
    }

    @Override
    public final boolean isActive() {
        // The fragment is shown by posting a built transition to the event bus under the tag
        // "exo_player_fragment", not by a direct call.
        FragmentTransitionBuilder builder = FragmentTransition.forContentHost(fragment);
        builder.tag = "exo_player_fragment";
        builder.enterAnim = TransitionAnimations.DEFAULT;
        EventBus.post(builder.build());
        return true;
    }

    @Override
    public final OperaFragment getResult() {
        return fragment;
    }
}
