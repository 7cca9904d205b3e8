package unnamed;

/**
 * The base of the app's own activities (the first-run flow and the browser).
 */
public abstract class BaseActivity extends HostActivity {
}
