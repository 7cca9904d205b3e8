package unnamed;

/**
 * Holds four spec and four frame slots; the two static defaults are never read in the code here.
 */
public final class SharedAnimationState {
    private static final AnimationSpec defaultFirst = new AnimationSpec();
    private static final AnimationFrame defaultSecond = new AnimationFrame();
    AnimationSpec first;
    AnimationSpec second;
    AnimationSpec third;
    AnimationSpec fourth;
    AnimationFrame fifth;
    AnimationFrame sixth;
    AnimationFrame seventh;
    AnimationFrame eighth;
}
