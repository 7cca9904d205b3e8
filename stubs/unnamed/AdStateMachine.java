// Stand-in for an internal of the Audience Network SDK's full-screen ads (interstitial and rewarded
// video); the SDK's internals are not served by any registry. Only the members the project calls.
// No ads are served here: every load ends with a No Fill error, so nothing is ever shown.
package unnamed;

public final class AdStateMachine {
    public AdStatus currentState = AdStatus.IDLE;

    /**
     * Moves to the given state when that is allowed and answers false; answers true (and stays) when
     * the move is refused: loading while showing or destroyed, or showing an ad that is not loaded.
     */
    public boolean tryTransition(AdStatus to, String action) {
        boolean refused;
        switch (to) {
            case LOADING:
                refused = currentState == AdStatus.SHOWING || currentState == AdStatus.DESTROYED;
                break;
            case SHOWING:
                refused = currentState != AdStatus.LOADED;
                break;
            default:
                refused = currentState == AdStatus.DESTROYED;
                break;
        }
        if (!refused) {
            currentState = to;
        }
        return refused;
    }
}
