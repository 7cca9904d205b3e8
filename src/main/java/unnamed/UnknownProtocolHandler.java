/*
 * Offers a one-button dialog about an unknown protocol unless that protocol is in the ignore list
 * kept in settings. If the dialog's checkbox is ticked when the button is pressed, the protocol is
 * added to that list.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.opera.android.settings.SettingsManager;

final class UnknownProtocolHandler implements DialogInterface.OnClickListener, DialogRequest2 {

  final PageView owner;
  final String protocol;

  /**
   * Set by createDialog; onClick reads its checkbox, so it relies on createDialog having built the
   * dialog.
   */
  OperaDialog dialog;

  UnknownProtocolHandler(PageView owner, String protocol) {
    this.owner = owner;
    this.protocol = protocol;
  }

  @Override
  public CancelableDialog createDialog(Context context, Tab tab) {
    SettingsManager settings = AppInitializer.getSettingsManager();
    String ignored = settings.getString("ignored_unknown_protocol_errors");
    // When the protocol is already listed, null is returned instead of a dialog.
    if (ignored.contains(":" + protocol)) {
      return null;
    }
    OperaDialog d = new OperaDialog(context);
    d.setTitle(R.string.unknown_protocol_title);
    d.setMessage(R.string.unknown_protocol_message, protocol);
    d.setPositiveButton(R.string.ok_dialog_button, this);
    d.setCheckBox(false, R.string.unknown_protocol_remember);
    d.setCanceledOnTouchOutside(false);
    dialog = d;
    return d;
  }

  @Override
  public void onDismissed() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Appends ":" and the protocol, the form the check above looks for.
    if (dialog.isCheckBoxChecked()) {
      SettingsManager settings = AppInitializer.getSettingsManager();
      settings.setString("ignored_unknown_protocol_errors",
          settings.getString("ignored_unknown_protocol_errors") + ":" + protocol);
    }
    // The dialog is dismissed whether or not the protocol was remembered.
    dialogInterface.dismiss();
  }
}
