package unnamed;

/** The look of a snackbar (SnackbarRequest.type); DEFAULT is the plain full-width bar. */
public final class SnackbarStyle {
    public static final int DEFAULT = 0;

    private SnackbarStyle() {
    }
}
