package unnamed;

/**
 * Why a video player changed its state, when the change has a reason worth showing.
 */
public enum FragmentEvent {
    INTERNAL_ERROR
}
