package unnamed;

/**
 * Gestures on a video view. Each returns true when it consumed the gesture; by default none is
 * consumed. As the controls' callback, a press on play is onPressed, pause is onReleased, replay
 * is onCancel and the expand (leave) button is onBack.
 */
public abstract class GestureHandler implements ControlsCallback {
    @Override
    public void onTap() {
        onSingleTap();
    }

    @Override
    public void onDoubleTap() {
        onDoubleClick();
    }

    @Override
    public void onExpandClick() {
        onBack();
    }

    @Override
    public void onPauseClick() {
        onReleased();
    }

    @Override
    public void onReplayClick() {
        onCancel();
    }

    @Override
    public boolean handlePlayClick() {
        return onPressed();
    }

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
