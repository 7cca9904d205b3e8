package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Test host for the screens, dialogs and sheets of part ui: like the browser activity, it hands
 * out the back-key registry and the dialog and sheet queues as services, lets its popup
 * coordinator show queued dialogs and sheets, shows posted fragment transitions, and shows the
 * app's toasts in its snackbar.
 */
public class UiHostActivity extends FragmentActivity
        implements EventSink, FragmentShower, SheetHost, BackHandlerRegistry {
    public final List<BackHandler> backHandlers = new ArrayList<>();
    public FrameLayout contentView;
    public PopupCoordinator popupCoordinator;
    public UndoManager toasts;
    private final Object transitions = new Object() {
        @EventSubscriber
        public void onToast(ToastShowTask task) {
            toasts.enqueue(task.toast, task.visible);
        }

        @EventSubscriber
        public void onTransition(FragmentTransition transition) {
            submit(transition);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        contentView = new FrameLayout(this);
        contentView.setId(R.id.browser_activity_content);
        setContentView(contentView);
        popupCoordinator = new PopupCoordinator(this, this, this, this, contentView);
        popupCoordinator.ready = false;
        popupCoordinator.queue.unlock();
        toasts = new UndoManager(this);
        toasts.undoBarView = new UndoBarController(this);
        EventBus.register(transitions);
    }

    @Override
    protected void onDestroy() {
        EventBus.unregister(transitions);
        super.onDestroy();
    }

    /** Opens the fragment the way the browser activity does (on the back stack, in the content). */
    public final void show(Fragment fragment) {
        EventBus.post(FragmentTransition.forFragment(fragment).build());
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public Object getSystemService(String name) {
        if ("com.opera.android.BPR_SERVICE".equals(name)) {
            return this;
        }
        if ("com.opera.android.ui.DIALOG_QUEUE_SERVICE".equals(name) && popupCoordinator != null) {
            return popupCoordinator.dialogQueue;
        }
        if ("com.opera.android.ui.SHEET_QUEUE_SERVICE".equals(name) && popupCoordinator != null) {
            return popupCoordinator.sheetQueue;
        }
        return super.getSystemService(name);
    }

    @Override
    public void addCallbacks(final FragmentCallbacks callbacks) {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, android.content.Context context) {
                callbacks.onFragmentAttached(fragment);
            }

            @Override
            public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
                callbacks.onFragmentDetached(fragment);
            }
        }, false);
    }

    @Override
    public void submit(FragmentTransition transition) {
        getSupportFragmentManager().beginTransaction()
                .add(contentView.getId(), transition.fragment, transition.tag)
                .addToBackStack(transition.backStackName)
                .commitAllowingStateLoss();
    }

    @Override
    public void show2(ListenableDialogFragment fragment, String tag) {
        fragment.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void addSheet(SheetFragment sheet, String tag) {
        getSupportFragmentManager().beginTransaction().add(contentView.getId(), sheet, tag).commitAllowingStateLoss();
    }

    @Override
    public void removeSheet(String tag) {
        Fragment sheet = getSupportFragmentManager().findFragmentByTag(tag);
        if (sheet != null) {
            getSupportFragmentManager().beginTransaction().remove(sheet).commitAllowingStateLoss();
        }
    }

    @Override
    public void register(BackHandler handler) {
        if (!backHandlers.contains(handler)) {
            backHandlers.add(handler);
        }
    }

    @Override
    public void unregister(BackHandler handler) {
        backHandlers.remove(handler);
    }
}
