package unnamed;

/**
 * General progress listener with float precision.
 */
public abstract class FractionalProgressListener {

    /**
     * Sets percentage of progress.
     */
    public abstract void setProgress(int percentage);

    /**
     * Sets fraction of progress.
     */
    public abstract void setProgress(float fraction);

}
