package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity of the app that hosts fragments from the support library (dialogs, sheets, sign-in).
 * Every activity of the app is one, through {@link BaseActivity}.
 */
public abstract class HostActivity extends AppCompatActivity {
}
