package unnamed;

/**
 * Gestures on a video view. Each returns true when it consumed the gesture; by default none is
 * consumed.
 */
public abstract class GestureHandler {
    public boolean onSingleTap() {
        return false;
    }

    public boolean onDoubleClick() {
        return false;
    }

    public boolean onHold() {
        return false;
    }

    public boolean onPressed() {
        return false;
    }

    public boolean onReleased() {
        return false;
    }

    public boolean onCancel() {
        return false;
    }

    public boolean onBack() {
        return false;
    }

    public boolean onPlayRequested() {
        return false;
    }

    public boolean onOpenRequested() {
        return false;
    }
}
