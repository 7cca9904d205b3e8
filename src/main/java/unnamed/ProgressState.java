package unnamed;

/**
 * Controls whether the progress bar is shown and what color it is.
 */
enum ProgressState {
    ON(R.color.download_progress_fill),
    ON_PAUSED(R.color.download_progress_fill_paused),
    /**
     * OFF hides the bar, and its colorRes of 0 is never looked up.
     */
    OFF(0),
    ;

    public final int colorRes;

    ProgressState(int colorRes) {
        this.colorRes = colorRes;
    }
}
