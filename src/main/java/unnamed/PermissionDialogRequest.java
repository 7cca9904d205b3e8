package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.opera.android.R;
import com.opera.android.settings.SettingsManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The dialog that asks whether a site (its origin) may have a permission. With "remember" checked
 * the answer is kept in the setting's allow or deny list, which later requests consult first.
 * Closing the dialog without an answer denies.
 */
public final class PermissionDialogRequest implements DialogRequest2, DialogInterface.OnClickListener {
    private final int titleId;
    private final int messageId;
    private final String origin;
    private final String allowList;
    private final String denyList;
    private final WebPermissionCallback callback;
    private OperaDialog dialog;
    private boolean answered;

    public PermissionDialogRequest(int titleId, int messageId, String origin, String allowList, String denyList, WebPermissionCallback callback) {
        this.titleId = titleId;
        this.messageId = messageId;
        this.origin = origin;
        this.allowList = allowList;
        this.denyList = denyList;
        this.callback = callback;
    }

    @Override
    public final CancelableDialog createDialog(Context context, Tab tab) {
        OperaDialog d = new OperaDialog(context);
        d.setTitle(titleId);
        d.setMessage(messageId, origin);
        d.setPositiveButton(R.string.permission_allow, this);
        d.setNegativeButton(R.string.permission_deny, this);
        if (allowList != null || denyList != null) {
            d.setCheckBox(false, R.string.permission_remember_choice);
        }
        d.setCanceledOnTouchOutside(false);
        dialog = d;
        return d;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean granted = which == DialogInterface.BUTTON_POSITIVE;
        if (dialog != null && dialog.isCheckBoxChecked()) {
            remember(granted ? allowList : denyList);
        }
        answered = true;
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
        dialogInterface.dismiss();
    }

    private void remember(String listKey) {
        if (listKey == null) {
            return;
        }
        SettingsManager settings = AppInitializer.getSettingsManager();
        Set<String> origins = new HashSet<>(settings.getStringSet(listKey, false));
        origins.add(origin);
        settings.setStringSet(listKey, origins);
    }

    @Override
    public final void onDismissed() {
        if (!answered) {
            answered = true;
            callback.onDenied();
        }
    }
}
