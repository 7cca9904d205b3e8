package unnamed;

/**
 * A view that a circular reveal animation can drive.
 */
public interface RevealAnimatable {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);

    /** Called when a reveal animation starts. */
    void onRevealStart();

    /** Called when a reveal animation ends. */
    void onRevealEnd();

    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(int color);
}
